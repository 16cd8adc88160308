package com.peldato.standalone.mobiletoolkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 認識結果を処理するクラス
// 音声認識エンジンから戻される複数の認識候補を含んだ中間形式の文字列をパースして
// アプリケーションで扱いやすい形式に再構成する
public class AmiResultParser
{
    // 各フレーズについて保持する候補数の上限
    public static int mMaxCandidate = 1;
    // 生成する認識結果文字列の最大数
    public static int mMaxResult = 100;

    // 単語の":"以降のラベルを残したまま扱う場合にtrueに設定
    public static boolean mDetailResult = false;

    public static String NAME_TAG = "<name>";

    // 各フレーズの候補のリストから認識結果の文字列を生成して戻す
    // mDetailResultがfalseの場合は，各単語の":"以降のラベルが除外される
    // 候補が2つ以上ある場合は，候補間にU+0001が挟み込まれ，フレーズ間は空白で区切られる
    public static String makeResultString(List<List<String>> resultLists)
    {
        StringBuffer sb = new StringBuffer();

        for (List<String> words : resultLists) {
            for (String word : words) { 
                if (mDetailResult) {
                    sb.append(word);
                } else {
                    int index = word.indexOf(':');
                    if (index >= 0) {
                        sb.append(word.substring(0, index)); // Extract only the part before the label
                    } else {
                        sb.append(word);
                    }
                }
                sb.append('\u0001'); // candidate separator; the trailing one is removed below
            }
            char lastchar = sb.charAt(sb.length() - 1);
            if (lastchar == '\u0001') {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(' ');
        }
        // Remove last separator if any
        int len = sb.length() - 1;
        if (len > 0 && sb.charAt(len) == ' ') {
            sb.deleteCharAt(len);
        }

        String str;
        if(!mDetailResult && mMaxCandidate==1){
        str = sb.toString().replace("_", " ");
        }else{
        str = sb.toString();
        }
        return str; 
    }

    // 各フレーズの候補を組み合わせた文字列を，mMaxResult件を上限として列挙したリストを返す
    // mDetailResultがfalseの場合は，各単語の":"以降のラベルが除外される
    // 入力が空の場合はnullを返す
    public static List<String> makeResultStringArray(List<List<String>> resultLists)
    {
        List<String> result;

        int listsSize = resultLists.size();

        if (listsSize == 0) {
            result = null;
        } else {
            result = new ArrayList<String>();
            treeBuild("", 0, resultLists, result);
        }

        return result;
    }

    // 複数候補の認識結果を表す文字列を\x02で分解して
    // 3トークンごとに，候補の文字列をparseStringで解析したリストと，続くトークンの信頼度を取り出す
    // 信頼度はcertaintyListがnullでなければそこに格納される
    public static List<List<List<String>>> parseNBestString(String str, List<Float> certaintyList)
    {
        List<List<List<String>>> resultHeap = new ArrayList<List<List<String>>>();

        if (str.length() > 0) {
            // 先頭の1文字を読み飛ばして分割する
            String[] tokens = str.substring(1).split("\\x02");
            // 3つ飛びにトークンを切り出して処理する
            for (int i = 0; i < tokens.length; i += 3) {
                List<List<String>> resultLists = parseString(tokens[i]);

                if (null != resultLists && resultLists.size() > 0) {
                    resultHeap.add(resultLists);
                    if (null != certaintyList) {
                        certaintyList.add(Float.parseFloat(tokens[i+1]));
                    }
                }
            }
        }

        return resultHeap;
    }


    // 1つの候補を表す文字列を，"|"区切りのフレーズごとに
    // 各フレーズの候補の単語を表すリストにして返す
    // "<->"で始まるフレーズ・単語は除外され，各フレーズの候補数はmMaxCandidateまでに制限される
    public static List<List<String>> parseString(String word)
    {
        List<List<String>> resultLists = new ArrayList<List<String>>();
        String[] sentences = word.split("\\|");

        // sentencesは各フレーズ候補を表すのでループを回す
        for (int i = 0; i < sentences.length; i++){
            // 各フレーズを表す候補を保持するリスト
            List<String> words;

            // "<->"で始まるフレーズは除外する
            if (sentences[i].length() <= 3 || !sentences[i].substring(0, 3).equals("<->")) {
                String[] wArray = sentences[i].split(" ");
                words = new ArrayList<String>(Arrays.asList(wArray));

                // \x02, \x03 で連結された単語を分割し，"<->"で始まる単語を削除する
                for (int m = 0; m < words.size(); m++){
                    String token;
                    int index = words.get(m).indexOf(':');
                    if (index == -1){
                        token = words.get(m);
                        String[] tmpStr = token.split("\\x02|\\x03");
                        if (tmpStr.length > 1){
                            words.remove(m);
                            for (int n = 0; n < tmpStr.length; n++){
                                words.add(m, tmpStr[n]);
                                m++;
                            }
                            m -= tmpStr.length;
                            token = words.get(m);
                        }
                        tmpStr = token.split("\\p{Blank}|\\n|\\r");
                        if (tmpStr[0].length() > 3){
                            if (tmpStr[0].substring(0, 3).equals("<->")){
                                words.remove(m);
                                m--;
                            }
                        }
                    } else {
                        token = words.get(m).substring(0, index);
                        String tag = words.get(m).substring(index);
                        String[] tmpStr = token.split("\\x02|\\x03");
                        if (tmpStr.length > 1){
                            words.remove(m);
                            for (int n = 0; n < tmpStr.length; n++){
                                words.add(m, tmpStr[n] + tag);
                                m++;
                            }
                            m -= tmpStr.length;
                            token = words.get(m);
                        }
                        tmpStr = words.get(m).split("\\p{Blank}|\\n|\\r");
                        if (tmpStr[0].length() > 3){
                            if (tmpStr[0].substring(0, 3).equals("<->")){
                                words.remove(m);
                                m--;
                            }
                        }
                    }
                }

                // ラベルtokenの重複があれば削除する
                for (int m = 1; m < words.size(); m++){
                    String token;
                    String[] tmpStr;
                    String words_cut = words.get(m);
                    int index = words_cut.indexOf(':');
                    if(index > 0){
                        token = words_cut.substring(0,index);
                    }else{
                        token = words_cut;
                    }
                    for(int n = 0; n < words.size(); n++){
                        if(m == n){
                          continue;
                        }
                       String words_cut2 = words.get(n);
                       String token2;
                       index = words_cut2.indexOf(':');
                       if(index > 0 ){
                           token2 = words_cut2.substring(0,index);
                       }else{
                           token2 = words_cut2;
                       }
                       if(token.equals(token2)){
                         words.remove(m);
                         m--;
                         break;
                       }
                    }
                }
                // 最大候補数を超えないように候補を切り出して結果のリストに加える
                List<String> subList = words.subList(0, Math.min(words.size(), mMaxCandidate));
                if (subList.size() > 0) {
                    resultLists.add(subList);
                }
            }
        }

        return resultLists;
    }

    // 文字列リスト上の重複を取り除く
    public static List<String> removeDuplicateStrings(List<String> resultStrings)
    {
        List<String> targets = new ArrayList<String>();
        for (String s : resultStrings) {
            targets.add(s.replace(NAME_TAG, ""));
        }

        // Reverse search for duplications
        for (int i = targets.size() - 1; i > 0; i--) {
            String 	cur = targets.get(i);
            if (targets.indexOf(cur) != i) {
                targets.remove(i);
                resultStrings.remove(i);
            }
        }

        return resultStrings;
    }

    // 認識結果の文字列からスペースを削除して戻す
    // 前後が英字のスペースは単語境界とみなして削除しないで残す
    public static String removeSpaces(String cur)
    {
        StringBuilder _cur = new StringBuilder();
        for (int k = 0; k < cur.length(); k++) {
            char c = cur.charAt(k);
            if (c == ' ') {
                if (k < cur.length() - 1 && k > 0) {
                char	p = cur.charAt(k - 1);
                char	n = cur.charAt(k + 1);

                    if( (Character.isUpperCase(p) || Character.isLowerCase(p)) &&
                        (Character.isUpperCase(n) || Character.isLowerCase(n)) ){
                            _cur.append(c);
                    }
                }
            } else {
                _cur.append(c);
            }
        }
        return _cur.toString();
    }

    // 各フレーズの候補の組み合わせを再帰的に列挙する
    private static void treeBuild(String last, int level,
        List<List<String>> resultLists, List<String> result)
    {
        // mMaxResult を超えない範囲で，各フレーズの候補を連結した認識結果の候補リストを形成する

        List<String> words = resultLists.get(level);
        for (String word : words) {
            if (result.size() >= mMaxResult) {
                break;
            }
            if (!mDetailResult) {
                int index = word.indexOf(':');
                if (index >= 0) {
                    word = word.substring(0, index); // Extract only the part before the label
                }
            }
            if (resultLists.size() > level + 1) {
                // create Tree recursively
                treeBuild(last + word + " ", level + 1, resultLists, result);
            } else {
                // connect words in a list to end of last
                result.add(last + word + " ");
            }
        }
    }
}

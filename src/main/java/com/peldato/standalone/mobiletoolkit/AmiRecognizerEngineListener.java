/*
 * Callbacks that report, as success and failure pairs, the results of unpacking engine packages,
 * initializing an engine and loading grammars. Each failure carries the exception that stopped the
 * step.
 */
package com.peldato.standalone.mobiletoolkit;

public interface AmiRecognizerEngineListener
{
    // エンジン展開が完了したときに呼ばれるリスナー
    public void engineCopied();
    
    // エンジン展開が失敗したときに呼ばれるリスナー
    public void engineCopyFailed(Exception ex);

    // エンジン初期化・読み込みが完了したときに呼ばれるリスナー
    public void engineInitialized();

    // エンジン初期化が失敗したときに呼ばれるリスナー
    public void engineInitializeFailed(Exception ex);

    // 文法読み込みが完了したときに呼ばれるリスナー
    public void grammarLoaded();

    // 文法読み込みが失敗したときに呼ばれるリスナー
    public void grammarLoadFailed(Exception ex);
}

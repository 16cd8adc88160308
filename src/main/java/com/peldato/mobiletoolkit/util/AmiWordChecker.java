/*
 * Validates and normalizes kana reading text for word registration. checkSpokenFormText accepts a
 * text only when every char occurs in one of the two allowed-character strings. normalizeSpoken
 * runs three passes over one StringBuilder. The first pass turns the input into new text using the
 * parallel static tables: a pair of chars is tried first, then a single char, and anything else is
 * copied as is. The second pass rewrites small vowels in place, and the third rewrites matched
 * two-char sequences in place. All state is static final tables shared by the methods, so calls
 * need no setup or ordering.
 */
package com.peldato.mobiletoolkit.util;

/**
 * 単語登録ユーティリティ.<br>
 * <br>
 * 登録テキストのチェックや正規化を行います。
 */
public class AmiWordChecker {

	/**
	 * 読みとして利用可能な文字列.<br>
	 */
	private static final String SPOKEN_ENABLE_CHARACTOR_1 = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわをんがぎぐげござじずぜぞだぢづでどばびぶべぼぱぴぷぺぽーぁぃぅぇぉゃゅょっゔ";

	/**
	 * 読みとして利用可能な文字列(カタカナ).<br>
	 */
	private static final String SPOKEN_ENABLE_CHARACTOR_2 = "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワヲンガギグゲゴザジズゼゾダヂヅデドバビブベボパピプペポーァィゥェォャュョッヴ";
	// 変換テーブル(変換元2文字 -> 変換先1文字)
	private static final char[] _charTable_from2to1_from2 = { (char) 0x30F4,
			(char) 0x30A1, (char) 0x30F4, (char) 0x3041, (char) 0x30F4,
			(char) 0x30A3, (char) 0x30F4, (char) 0x3043, (char) 0x30F4,
			(char) 0x30A7, (char) 0x30F4, (char) 0x3047, (char) 0x30F4,
			(char) 0x30A9, (char) 0x30F4, (char) 0x3049 };
	/**
	 * Entry i of this table is the output for the pair stored flat at positions 2i and 2i+1 of
	 * _charTable_from2to1_from2, so 16 input chars give 8 entries here.
	 */
	private static final char[] _charTable_from2to1_to1 = { (char) 0x3070,
			(char) 0x3070, (char) 0x3073, (char) 0x3073, (char) 0x3079,
			(char) 0x3079, (char) 0x307C, (char) 0x307C };
	/**
	 * The loop bound comes from the output table, so the input table must hold at least twice this
	 * many chars or the lookup in normalizeSpoken throws an index exception.
	 */
	static final int _countOfCharTable_from2to1 = _charTable_from2to1_to1.length;

	// 変換テーブル(変換元2文字 -> 変換先2文字)
	private static final char[] _charTable_from2to2_from2_v = { (char) 0x30F4,
			(char) 0x30E3, (char) 0x30F4, (char) 0x3083, (char) 0x30F4,
			(char) 0x30E5, (char) 0x30F4, (char) 0x3085, (char) 0x30F4,
			(char) 0x30E7, (char) 0x30F4, (char) 0x3087 };
	/**
	 * Each entry is two chars: entry i is written from positions 2i and 2i+1, matching the input
	 * pair at the same positions of _charTable_from2to2_from2_v.
	 */
	private static final char[] _charTable_from2to2_to2_v = { (char) 0x3073,
			(char) 0x3083, (char) 0x3073, (char) 0x3083, (char) 0x3073,
			(char) 0x3085, (char) 0x3073, (char) 0x3085, (char) 0x3073,
			(char) 0x3087, (char) 0x3073, (char) 0x3087 };
	/**
	 * Halved because both the input and the output tables of this stage hold two chars per entry
	 * (12 chars, 6 entries).
	 */
	static final int _countOfCharTable_from2to2_v = _charTable_from2to2_to2_v.length / 2;

	// 変換テーブル(変換元2文字 -> 変換先1文字または2文字)
	private static final char[] _charTable_from2to1or2_from2 = { (char) 0x30A6,
			(char) 0x30A1, (char) 0x30A6, (char) 0x3041, (char) 0x30A6,
			(char) 0x30A3, (char) 0x30A6, (char) 0x3043, (char) 0x30A6,
			(char) 0x30A7, (char) 0x30A6, (char) 0x3047, (char) 0x30A6,
			(char) 0x30A9, (char) 0x30A6, (char) 0x3049, (char) 0x3046,
			(char) 0x30A1, (char) 0x3046, (char) 0x3041, (char) 0x3046,
			(char) 0x30A3, (char) 0x3046, (char) 0x3043, (char) 0x3046,
			(char) 0x30A7, (char) 0x3046, (char) 0x3047, (char) 0x3046,
			(char) 0x30A9, (char) 0x3046, (char) 0x3049 };
	/**
	 * The output chosen for input pair i depends on the char already written before it: this table
	 * gives one char at index i, and _charTable_from2to1or2_to2 gives two chars at 2i and 2i+1.
	 */
	private static final char[] _charTable_from2to1or2_to1 = { (char) 0x308F,
			(char) 0x308F, (char) 0x3044, (char) 0x3044, (char) 0x3048,
			(char) 0x3048, (char) 0x304A, (char) 0x304A, (char) 0x308F,
			(char) 0x308F, (char) 0x3044, (char) 0x3044, (char) 0x3048,
			(char) 0x3048, (char) 0x304A, (char) 0x304A };
	private static final char[] _charTable_from2to1or2_to2 = { (char) 0x3046,
			(char) 0x3041, (char) 0x3046, (char) 0x3041, (char) 0x3046,
			(char) 0x3043, (char) 0x3046, (char) 0x3043, (char) 0x3046,
			(char) 0x3047, (char) 0x3046, (char) 0x3047, (char) 0x3046,
			(char) 0x3049, (char) 0x3046, (char) 0x3049, (char) 0x3046,
			(char) 0x3041, (char) 0x3046, (char) 0x3041, (char) 0x3046,
			(char) 0x3043, (char) 0x3046, (char) 0x3043, (char) 0x3046,
			(char) 0x3047, (char) 0x3046, (char) 0x3047, (char) 0x3046,
			(char) 0x3049, (char) 0x3046, (char) 0x3049 };
	/**
	 * Taken from the one-char output table (16 entries), so the input table and the two-char
	 * output table must each hold 32 chars.
	 */
	static final int _countOfCharTable_from2to1or2 = _charTable_from2to1or2_to1.length;

	// 変換テーブル(変換元1文字 -> 変換先1文字)
	private static final char[] _charTable_from1to1_from1 = { (char) 0x30A2,
			(char) 0x30A4, (char) 0x30A6, (char) 0x30A8, (char) 0x30AA,
			(char) 0x30A1, (char) 0x30A3, (char) 0x30A5, (char) 0x30A7,
			(char) 0x30A9, (char) 0x30AB, (char) 0x30AD, (char) 0x30AF,
			(char) 0x30B1, (char) 0x30B3, (char) 0x30AC, (char) 0x30AE,
			(char) 0x30B0, (char) 0x30B2, (char) 0x30B4, (char) 0x30B5,
			(char) 0x30B7, (char) 0x30B9, (char) 0x30BB, (char) 0x30BD,
			(char) 0x30B6, (char) 0x30B8, (char) 0x30BA, (char) 0x30BC,
			(char) 0x30BE, (char) 0x30BF, (char) 0x30C1, (char) 0x30C4,
			(char) 0x30C6, (char) 0x30C8, (char) 0x30C0, (char) 0x30C2,
			(char) 0x30C5, (char) 0x30C7, (char) 0x30C9, (char) 0x30C3,
			(char) 0x30CA, (char) 0x30CB, (char) 0x30CC, (char) 0x30CD,
			(char) 0x30CE, (char) 0x30CF, (char) 0x30D2, (char) 0x30D5,
			(char) 0x30D8, (char) 0x30DB, (char) 0x30D0, (char) 0x30D3,
			(char) 0x30D6, (char) 0x30D9, (char) 0x30DC, (char) 0x30D1,
			(char) 0x30D4, (char) 0x30D7, (char) 0x30DA, (char) 0x30DD,
			(char) 0x30DE, (char) 0x30DF, (char) 0x30E0, (char) 0x30E1,
			(char) 0x30E2, (char) 0x30E4, (char) 0x30E6, (char) 0x30E8,
			(char) 0x30E3, (char) 0x30E5, (char) 0x30E7, (char) 0x30E9,
			(char) 0x30EA, (char) 0x30EB, (char) 0x30EC, (char) 0x30ED,
			(char) 0x30EF, (char) 0x30F0, (char) 0x30F1, (char) 0x30F2,
			(char) 0x30F3, (char) 0x30F4, (char) 0x3090, (char) 0x3091,
			(char) 0x3092, (char) 0x3062, (char) 0x3065 };
	/**
	 * Parallel to _charTable_from1to1_from1 by index. That input table also holds the leading
	 * chars of the from2to1, v and 1or2 pairs, so such a char still gets converted here on its own
	 * when the char after it does not complete a pair.
	 */
	private static final char[] _charTable_from1to1_to1 = { (char) 0x3042,
			(char) 0x3044, (char) 0x3046, (char) 0x3048, (char) 0x304A,
			(char) 0x3041, (char) 0x3043, (char) 0x3045, (char) 0x3047,
			(char) 0x3049, (char) 0x304B, (char) 0x304D, (char) 0x304F,
			(char) 0x3051, (char) 0x3053, (char) 0x304C, (char) 0x304E,
			(char) 0x3050, (char) 0x3052, (char) 0x3054, (char) 0x3055,
			(char) 0x3057, (char) 0x3059, (char) 0x305B, (char) 0x305D,
			(char) 0x3056, (char) 0x3058, (char) 0x305A, (char) 0x305C,
			(char) 0x305E, (char) 0x305F, (char) 0x3061, (char) 0x3064,
			(char) 0x3066, (char) 0x3068, (char) 0x3060, (char) 0x3062,
			(char) 0x3065, (char) 0x3067, (char) 0x3069, (char) 0x3063,
			(char) 0x306A, (char) 0x306B, (char) 0x306C, (char) 0x306D,
			(char) 0x306E, (char) 0x306F, (char) 0x3072, (char) 0x3075,
			(char) 0x3078, (char) 0x307B, (char) 0x3070, (char) 0x3073,
			(char) 0x3076, (char) 0x3079, (char) 0x307C, (char) 0x3071,
			(char) 0x3074, (char) 0x3077, (char) 0x307A, (char) 0x307D,
			(char) 0x307E, (char) 0x307F, (char) 0x3080, (char) 0x3081,
			(char) 0x3082, (char) 0x3084, (char) 0x3086, (char) 0x3088,
			(char) 0x3083, (char) 0x3085, (char) 0x3087, (char) 0x3089,
			(char) 0x308A, (char) 0x308B, (char) 0x308C, (char) 0x308D,
			(char) 0x308F, (char) 0x3044, (char) 0x3048, (char) 0x304A,
			(char) 0x3093, (char) 0x3076, (char) 0x3044, (char) 0x3048,
			(char) 0x304A, (char) 0x3058, (char) 0x305A };
	/**
	 * Index bound for both single-char tables, so the two must stay the same length.
	 */
	static final int _countOfCharTable_from1to1 = _charTable_from1to1_to1.length;

	// 変換テーブル(変換元2文字 -> 変換先2文字)
	private static final char[] _charTable_from2to2_from2 = { (char) 0x304B,
			(char) 0x3042, (char) 0x304D, (char) 0x3044, (char) 0x304F,
			(char) 0x3046, (char) 0x3051, (char) 0x3044, (char) 0x3051,
			(char) 0x3048, (char) 0x3053, (char) 0x3046, (char) 0x3053,
			(char) 0x304A, (char) 0x304C, (char) 0x3042, (char) 0x304E,
			(char) 0x3044, (char) 0x3050, (char) 0x3046, (char) 0x3052,
			(char) 0x3044, (char) 0x3052, (char) 0x3048, (char) 0x3054,
			(char) 0x3046, (char) 0x3054, (char) 0x304A, (char) 0x3055,
			(char) 0x3042, (char) 0x3057, (char) 0x3044, (char) 0x3059,
			(char) 0x3046, (char) 0x305B, (char) 0x3044, (char) 0x305B,
			(char) 0x3048, (char) 0x305D, (char) 0x3046, (char) 0x305D,
			(char) 0x304A, (char) 0x3056, (char) 0x3042, (char) 0x3058,
			(char) 0x3044, (char) 0x305A, (char) 0x3046, (char) 0x305C,
			(char) 0x3044, (char) 0x305C, (char) 0x3048, (char) 0x305E,
			(char) 0x3046, (char) 0x305E, (char) 0x304A, (char) 0x305F,
			(char) 0x3042, (char) 0x3061, (char) 0x3044, (char) 0x3064,
			(char) 0x3046, (char) 0x3066, (char) 0x3044, (char) 0x3066,
			(char) 0x3048, (char) 0x3068, (char) 0x3046, (char) 0x3068,
			(char) 0x304A, (char) 0x3060, (char) 0x3042, (char) 0x3067,
			(char) 0x3044, (char) 0x3067, (char) 0x3048, (char) 0x3069,
			(char) 0x3046, (char) 0x3069, (char) 0x304A, (char) 0x306A,
			(char) 0x3042, (char) 0x306B, (char) 0x3044, (char) 0x306C,
			(char) 0x3046, (char) 0x306D, (char) 0x3044, (char) 0x306D,
			(char) 0x3048, (char) 0x306E, (char) 0x3046, (char) 0x306E,
			(char) 0x304A, (char) 0x306F, (char) 0x3042, (char) 0x3072,
			(char) 0x3044, (char) 0x3075, (char) 0x3046, (char) 0x3078,
			(char) 0x3044, (char) 0x3078, (char) 0x3048, (char) 0x307B,
			(char) 0x3046, (char) 0x307B, (char) 0x304A, (char) 0x3070,
			(char) 0x3042, (char) 0x3073, (char) 0x3044, (char) 0x3076,
			(char) 0x3046, (char) 0x3079, (char) 0x3044, (char) 0x3079,
			(char) 0x3048, (char) 0x307C, (char) 0x3046, (char) 0x307C,
			(char) 0x304A, (char) 0x3071, (char) 0x3042, (char) 0x3074,
			(char) 0x3044, (char) 0x3077, (char) 0x3046, (char) 0x307A,
			(char) 0x3044, (char) 0x307A, (char) 0x3048, (char) 0x307D,
			(char) 0x3046, (char) 0x307D, (char) 0x304A, (char) 0x307E,
			(char) 0x3042, (char) 0x307F, (char) 0x3044, (char) 0x3080,
			(char) 0x3046, (char) 0x3081, (char) 0x3044, (char) 0x3081,
			(char) 0x3048, (char) 0x3082, (char) 0x3046, (char) 0x3082,
			(char) 0x304A, (char) 0x3084, (char) 0x3042, (char) 0x3086,
			(char) 0x3046, (char) 0x3088, (char) 0x3046, (char) 0x3088,
			(char) 0x304A, (char) 0x3089, (char) 0x3042, (char) 0x308A,
			(char) 0x3044, (char) 0x308B, (char) 0x3046, (char) 0x308C,
			(char) 0x3044, (char) 0x308C, (char) 0x3048, (char) 0x308D,
			(char) 0x3046, (char) 0x308D, (char) 0x304A, (char) 0x308F,
			(char) 0x3042, (char) 0x3083, (char) 0x3042, (char) 0x3085,
			(char) 0x3046, (char) 0x3087, (char) 0x3046, (char) 0x3087,
			(char) 0x304A, (char) 0x3042, (char) 0x3042, (char) 0x3044,
			(char) 0x3044, (char) 0x3046, (char) 0x3046, (char) 0x3048,
			(char) 0x3044, (char) 0x3048, (char) 0x3048, (char) 0x304A,
			(char) 0x3046, (char) 0x304A, (char) 0x304A, (char) 0x3041,
			(char) 0x3042, (char) 0x3043, (char) 0x3044, (char) 0x3045,
			(char) 0x3046, (char) 0x3047, (char) 0x3044, (char) 0x3047,
			(char) 0x3048, (char) 0x3049, (char) 0x3046, (char) 0x3049,
			(char) 0x304A };

	/**
	 * Used only by the third pass. The matched pair at input positions 2i and 2i+1 is replaced by
	 * the chars at the same positions here. Because the output is always two chars for two, the
	 * builder length never changes, and the loop relies on that because it does not re-read tl.
	 */
	private static final char[] _charTable_from2to2_to2 = { (char) 0x304b,
			(char) 0x30fc, (char) 0x304d, (char) 0x30fc, (char) 0x304f,
			(char) 0x30fc, (char) 0x3051, (char) 0x30fc, (char) 0x3051,
			(char) 0x30fc, (char) 0x3053, (char) 0x30fc, (char) 0x3053,
			(char) 0x30fc, (char) 0x304c, (char) 0x30fc, (char) 0x304e,
			(char) 0x30fc, (char) 0x3050, (char) 0x30fc, (char) 0x3052,
			(char) 0x30fc, (char) 0x3052, (char) 0x30fc, (char) 0x3054,
			(char) 0x30fc, (char) 0x3054, (char) 0x30fc, (char) 0x3055,
			(char) 0x30fc, (char) 0x3057, (char) 0x30fc, (char) 0x3059,
			(char) 0x30fc, (char) 0x305b, (char) 0x30fc, (char) 0x305b,
			(char) 0x30fc, (char) 0x305d, (char) 0x30fc, (char) 0x305d,
			(char) 0x30fc, (char) 0x3056, (char) 0x30fc, (char) 0x3058,
			(char) 0x30fc, (char) 0x305a, (char) 0x30fc, (char) 0x305c,
			(char) 0x30fc, (char) 0x305c, (char) 0x30fc, (char) 0x305e,
			(char) 0x30fc, (char) 0x305e, (char) 0x30fc, (char) 0x305f,
			(char) 0x30fc, (char) 0x3061, (char) 0x30fc, (char) 0x3064,
			(char) 0x30fc, (char) 0x3066, (char) 0x30fc, (char) 0x3066,
			(char) 0x30fc, (char) 0x3068, (char) 0x30fc, (char) 0x3068,
			(char) 0x30fc, (char) 0x3060, (char) 0x30fc, (char) 0x3067,
			(char) 0x30fc, (char) 0x3067, (char) 0x30fc, (char) 0x3069,
			(char) 0x30fc, (char) 0x3069, (char) 0x30fc, (char) 0x306a,
			(char) 0x30fc, (char) 0x306b, (char) 0x30fc, (char) 0x306c,
			(char) 0x30fc, (char) 0x306d, (char) 0x30fc, (char) 0x306d,
			(char) 0x30fc, (char) 0x306e, (char) 0x30fc, (char) 0x306e,
			(char) 0x30fc, (char) 0x306f, (char) 0x30fc, (char) 0x3072,
			(char) 0x30fc, (char) 0x3075, (char) 0x30fc, (char) 0x3078,
			(char) 0x30fc, (char) 0x3078, (char) 0x30fc, (char) 0x307b,
			(char) 0x30fc, (char) 0x307b, (char) 0x30fc, (char) 0x3070,
			(char) 0x30fc, (char) 0x3073, (char) 0x30fc, (char) 0x3076,
			(char) 0x30fc, (char) 0x3079, (char) 0x30fc, (char) 0x3079,
			(char) 0x30fc, (char) 0x307c, (char) 0x30fc, (char) 0x307c,
			(char) 0x30fc, (char) 0x3071, (char) 0x30fc, (char) 0x3074,
			(char) 0x30fc, (char) 0x3077, (char) 0x30fc, (char) 0x307a,
			(char) 0x30fc, (char) 0x307a, (char) 0x30fc, (char) 0x307d,
			(char) 0x30fc, (char) 0x307d, (char) 0x30fc, (char) 0x307e,
			(char) 0x30fc, (char) 0x307f, (char) 0x30fc, (char) 0x3080,
			(char) 0x30fc, (char) 0x3081, (char) 0x30fc, (char) 0x3081,
			(char) 0x30fc, (char) 0x3082, (char) 0x30fc, (char) 0x3082,
			(char) 0x30fc, (char) 0x3084, (char) 0x30fc, (char) 0x3086,
			(char) 0x30fc, (char) 0x3088, (char) 0x30fc, (char) 0x3088,
			(char) 0x30fc, (char) 0x3089, (char) 0x30fc, (char) 0x308a,
			(char) 0x30fc, (char) 0x308b, (char) 0x30fc, (char) 0x308c,
			(char) 0x30fc, (char) 0x308c, (char) 0x30fc, (char) 0x308d,
			(char) 0x30fc, (char) 0x308d, (char) 0x30fc, (char) 0x308f,
			(char) 0x30fc, (char) 0x3083, (char) 0x30fc, (char) 0x3085,
			(char) 0x30fc, (char) 0x3087, (char) 0x30fc, (char) 0x3087,
			(char) 0x30fc, (char) 0x3042, (char) 0x30fc, (char) 0x3044,
			(char) 0x30fc, (char) 0x3046, (char) 0x30fc, (char) 0x3048,
			(char) 0x30fc, (char) 0x3048, (char) 0x30fc, (char) 0x304a,
			(char) 0x30fc, (char) 0x304a, (char) 0x30fc, (char) 0x3041,
			(char) 0x30fc, (char) 0x3043, (char) 0x30fc, (char) 0x3045,
			(char) 0x30fc, (char) 0x3047, (char) 0x30fc, (char) 0x3047,
			(char) 0x30fc, (char) 0x3049, (char) 0x30fc, (char) 0x3049,
			(char) 0x30fc };
	/**
	 * Halved because entries are stored as flat pairs in both tables.
	 */
	static final int _countOfCharTable_from2to2 = _charTable_from2to2_to2.length / 2;

	/**
	 * 読みテキストをチェックします.<br>
	 * <br>
	 * 以下のルールにより判定を行います。<br>
	 * - サポートしている文字のみで構成されているか.<br>
	 *    ひらがな・カタカナ(全角文字)が利用可能.<br>
	 *    許容文字一覧<br>
	 *    [読み許容文字の一覧(および対応するカタカナ)]<br>
	 *    「あいうえおかきくけこさしすせそ」<br>
	 *    「たちつてとなにぬねのはひふへほ」<br>
	 *    「まみむめもやゆよらりるれろわを」<br>
	 *    「んがぎぐげござじずぜぞだぢづでど」<br>
	 *    「ばびぶべぼぱぴぷぺぽーぁぃぅぇ」<br>
	 *    「ぉゃゅょっゔ」<br>
	 * <br>
	 * @param text チェック対象の読みテキスト
	 * @return チェック結果 true:OK / false:NG
	 */
	public static boolean checkSpokenFormText(String text) {
		// Returns false at the first char found in neither allowed string. An empty text skips the
		// loop and passes, and a null text throws from text.length(). Each UTF-16 char is tested
		// on its own, and the lookup is a linear indexOf over both strings.
		boolean result = false;
		for (int index = 0; index < text.length(); index++) {
			// １文字を取り出す
			char checkCh = text.charAt(index);

			// 有効文字テーブルの中にあるか確認
			// ひらがな
			if (SPOKEN_ENABLE_CHARACTOR_1.indexOf(checkCh) < 0) {
				// カタカナ
				if (SPOKEN_ENABLE_CHARACTOR_2.indexOf(checkCh) < 0) {
					// 許容文字以外が含まれているのでエラー
					return result;
				}
			}
		}
		// すべての文字が許容文字だったのでチェックOK
		result = true;
		return result;
	}

	public static boolean checkWrittenFormText(String text) {
		return true;
	}

	/**
	 * Returns null for null input and "" for empty input. Otherwise the input is read only in pass
	 * 1, and passes 2 and 3 edit the builder in place.
	 */
	public static String normalizeSpoken(String spoken) {
		if (spoken != null) {
			// 変換1: 2文字単位・1文字単位の変換（カタカナはひらがなに変換する）
			StringBuilder sb = new StringBuilder();
			// These scratch variables, along with tl and tli, are reused by all three passes. tl
			// is reloaded only once, after pass 1.
			int tmpInt, tmpInt1, tmpInt2;
			char tmpCh1, tmpCh2;
			char[] tmpChArray = new char[2];
			int tl = spoken.length();
			int tli;
			boolean changeFlg;
			// There is no increment clause. Each branch advances tli by 2 or by 1 and then
			// continues, and the copy-through at the end always consumes one char, so the loop
			// always moves forward.
			for (tli = 0; tli < tl;) {
				changeFlg = false;
				// (例)「ヴァ」2文字から、「ば」1文字に変換する
				// 高速化のため、2文字を1つのintにまとめて比較する
				if (tli + 2 <= tl) {
					tmpChArray[0] = spoken.charAt(tli);
					tmpChArray[1] = spoken.charAt(tli + 1);
					tmpInt1 = (int) tmpChArray[0];
					// A char widens to an int with zeros above bit 15, so the first char fills the
					// low 16 bits and the shifted second char fills the high 16 bits. Since the
					// halves cannot overlap, the ints are equal only when both chars are equal. A
					// second char of 0x8000 or more makes the int negative, but the table side is
					// built the same way, so the comparison still holds.
					tmpInt2 = ((int) tmpChArray[1]) << 16;
					tmpInt = tmpInt1 | tmpInt2; // 2コードを1つのintに入れる
					for (int i = 0; i < _countOfCharTable_from2to1; i++) {
						// The table value is packed in the same order as the input: the char at 2i
						// goes low and the char at 2i+1 goes high. Reversing either side would
						// break every match.
						if (tmpInt == (_charTable_from2to1_from2[i * 2] | (_charTable_from2to1_from2[i * 2 + 1] << 16))) {
							sb.append(_charTable_from2to1_to1[i]);
							changeFlg = true;
							tli = tli + 2;
							break;
						}
					} // forループ終わり
					// The continue skips the later stages, so the stage order is a priority order.
					// A pair matched here is never offered to the v, 1or2 or single-char tables.
					if (changeFlg) {
						continue;
					}
				} // ifループ終わり
				// (例)「ヴャ」から「びゃ」に変換する
				// 高速化のため、2文字を1つのintにまとめて比較する
				if (tli + 2 <= tl) {
					tmpChArray[0] = spoken.charAt(tli);
					tmpChArray[1] = spoken.charAt(tli + 1);
					tmpInt1 = (int) tmpChArray[0];
					tmpInt2 = ((int) tmpChArray[1]) << 16;
					tmpInt = tmpInt1 | tmpInt2;
					for (int i = 0; i < _countOfCharTable_from2to2_v; i++) {
						if (tmpInt == (_charTable_from2to2_from2_v[i * 2] | (_charTable_from2to2_from2_v[i * 2 + 1] << 16))) {
							// This stage writes two output chars for the two input chars, so the
							// output length stays the same.
							sb.append(_charTable_from2to2_to2_v[i * 2]);
							sb.append(_charTable_from2to2_to2_v[i * 2 + 1]);
							changeFlg = true;
							tli = tli + 2;
							break;
						}
					}
					if (changeFlg) {
						continue;
					}
				} // ifループ終わり
				// (例)「ウァ」「うぁ」は、直前の変換後の文字がう段の場合は「わ」、それ以外の場合は「うぁ」に変換する
				// 高速化のため、2文字を1つのintにまとめて比較する
				if (tli + 2 <= tl) {
					tmpChArray[0] = spoken.charAt(tli);
					tmpChArray[1] = spoken.charAt(tli + 1);
					tmpInt1 = (int) tmpChArray[0];
					tmpInt2 = ((int) tmpChArray[1]) << 16;
					tmpInt = tmpInt1 | tmpInt2;
					for (int i = 0; i < _countOfCharTable_from2to1or2; i++) {
						// When the pair matches, the choice between the one-char and two-char
						// output is made from the output built so far, not from the input.
						if (tmpInt == (_charTable_from2to1or2_from2[i * 2] | (_charTable_from2to1or2_from2[i * 2 + 1] << 16))) {
							tmpCh1 = '\0'; // 未初期化状態
							// With an empty builder, tmpCh1 stays '\0'. That value is not in the
							// list below, so a pair at the very start always takes the two-char
							// output.
							if (sb.length() - 1 >= 0) {
								tmpCh1 = sb.charAt(sb.length() - 1); // 変換後の1つ前の文字を取得
							}
							if (tmpCh1 != 'う' && tmpCh1 != 'く' && tmpCh1 != 'ぐ'
									&& tmpCh1 != 'す' && tmpCh1 != 'ず'
									&& tmpCh1 != 'つ' && tmpCh1 != 'づ'
									&& tmpCh1 != 'ぬ' && tmpCh1 != 'ふ'
									&& tmpCh1 != 'ぶ' && tmpCh1 != 'ぷ'
									&& tmpCh1 != 'む' && tmpCh1 != 'ゆ'
									&& tmpCh1 != 'る') {
								// [前の文字がう段以外の場合]( 0文字の場合も含む) 変換先2文字に変更する
								sb.append(_charTable_from2to1or2_to2[i * 2]);
								sb.append(_charTable_from2to1or2_to2[i * 2 + 1]);
								changeFlg = true;
								tli = tli + 2;
								// Both branches consume the pair and break. changeFlg then
								// triggers the continue that follows the loop.
								break;
							} else {
								// [前の文字がう段の場合] 変換先1文字に変更する
								tli = tli + 2;
								sb.append(_charTable_from2to1or2_to1[i]);
								changeFlg = true;
								break;
							}
						}
					}
					if (changeFlg) {
						continue;
					}
				}

				// 1文字のカタカナを対応する1文字のひらがなに変換する(例)「ア」から「あ」に変換する
				if (tli + 1 <= tl) {
					tmpCh1 = spoken.charAt(tli);
					for (int i = 0; i < _countOfCharTable_from1to1; i++) {
						// 文字コードが等しいかどうかを確認。
						if (tmpCh1 == _charTable_from1to1_from1[i]) {
							sb.append(_charTable_from1to1_to1[i]);
							// 1文字変換のため、tliを1加算
							changeFlg = true;
							tli = tli + 1;
							break;
						}
					}
					if (changeFlg) {
						continue;
					}
				}

				// 変換対象以外の文字であれば、そのまま文字列バッファに追加
				sb.append(spoken.charAt(tli));
				// Chars found in no table (for example Latin letters or kanji) are copied through
				// unchanged and consume one position.
				tli = tli + 1;
			} // forループ終わり（tliループ終わり）

			// 変換2: 小書きの母音（ぁぃぅぇぉ）を、前の文字と組み合わせない場合は通常の母音に置換する
			int replaceLen = 1; // 1文字の置換
			// Reloaded because pass 1 can shrink the text when a pair becomes one char.
			tl = sb.length(); // 変換後の文字数を取得

			// The pass works left to right in place, so tmpCh2 is the previous char after its own
			// rewrite. For example, "ぁぁ" first becomes "あぁ" because there is no previous char
			// ('\0'), then becomes "ああ". "ふぁ" is kept as is, and "かぁ" becomes "かあ".
			for (tli = 0; tli < tl;) {
				tmpCh1 = sb.charAt(tli);
				// 前の文字情報を対象の文字の1つ前に設定する
				tmpCh2 = '\0'; // 未初期化状態
				if (tli - 1 >= 0) {
					tmpCh2 = sb.charAt(tli - 1);
				}
				// Any char other than these five small vowels falls out of the switch and is left
				// as is.
				switch (tmpCh1) {
				case 'ぁ':
					if (tmpCh2 != 'う' && tmpCh2 != 'つ' && tmpCh2 != 'ふ') {
						sb.replace(tli, tli + replaceLen, "あ");
					}
					break;
				case 'ぃ':
					if (tmpCh2 != 'う' && tmpCh2 != 'ず' && tmpCh2 != 'つ'
							&& tmpCh2 != 'て' && tmpCh2 != 'で' && tmpCh2 != 'ふ') {
						sb.replace(tli, tli + replaceLen, "い");
					}
					break;
				case 'ぅ':
					if (tmpCh2 != 'と' && tmpCh2 != 'ど') {
						sb.replace(tli, tli + replaceLen, "う");
					}
					break;
				case 'ぇ':
					if (tmpCh2 != 'う' && tmpCh2 != 'し' && tmpCh2 != 'じ'
							&& tmpCh2 != 'ち' && tmpCh2 != 'つ' && tmpCh2 != 'ふ') {
						sb.replace(tli, tli + replaceLen, "え");
					}
					break;
				case 'ぉ':
					if (tmpCh2 != 'う' && tmpCh2 != 'つ' && tmpCh2 != 'ふ') {
						sb.replace(tli, tli + replaceLen, "お");
					}
					break;
				}
				tli = tli + 1;
			}

			// 変換3: 長音となる母音を「ー」に置換する
			// (例)「かあ」→「かー」、「こう」→「こー」
			// [アルゴリズムの説明]
			// - 2文字目が「う」の場合は、3文字目が「ー」または小書きの母音（ぁぃぇぉ）であれば置換しない
			// - それ以外の場合は、3文字目が「ー」であれば置換しない
			for (tli = 0; tli < tl;) {
				changeFlg = false;
				// 対象の2文字を用意する
				if (tli + 2 <= tl) {
					tmpCh1 = sb.charAt(tli);
					tmpCh2 = sb.charAt(tli + 1);
					tmpInt1 = (int) tmpCh1;
					tmpInt2 = ((int) tmpCh2) << 16;
					tmpInt = tmpInt1 | tmpInt2;
					for (int i = 0; i < _countOfCharTable_from2to2; i++) {
						// 2文字が等しいかどうかを確認。
						if (tmpInt == (_charTable_from2to2_from2[i * 2] |
								(_charTable_from2to2_from2[i * 2 + 1] << 16))) {
							// 後ろの3文字目を取得する
							tmpCh1 = '\0'; // 未初期化状態
							// tli + 3 <= tl means a char exists after the pair. Otherwise tmpCh1
							// stays '\0', which passes both rules below, so a matched pair at the
							// end of the text is always rewritten.
							if (tli + 3 <= tl) {
								tmpCh1 = sb.charAt(tli + 2);
							}

							// The rule is chosen by the second char of the pair, so only that
							// char's value decides which set of blocking third chars applies.
							if (sb.charAt(tli + 1) != 'う') {
								if (tmpCh1 == '\0' || tmpCh1 != 'ー') {
									// The delete and the two inserts replace the pair in place.
									// tli then jumps past it, so the newly written second char is
									// never taken as the first char of another pair.
									sb.delete(tli, tli + 2);
									sb.insert(tli, _charTable_from2to2_to2[i * 2]);
									sb.insert(tli + 1, _charTable_from2to2_to2[i * 2 + 1]);
									changeFlg = true;
									tli = tli + 2;
								}
							} else if (tmpCh1 == '\0' || tmpCh1 != 'ー' && tmpCh1 != 'ぁ'
									&& tmpCh1 != 'ぃ' && tmpCh1 != 'ぇ' && tmpCh1 != 'ぉ') {
								sb.delete(tli, tli + 2);
								sb.insert(tli, _charTable_from2to2_to2[i * 2]);
								sb.insert(tli + 1, _charTable_from2to2_to2[i * 2 + 1]);
								changeFlg = true;
								tli = tli + 2;
							}
							if (changeFlg) {
								break;
							}
						}
					}
				}
				// 置換しなかった場合は1文字進める
				if (!changeFlg) {
					// Advancing one char tests overlapping pairs: in "xyz", the pair (x,y) is
					// tried and then the pair (y,z).
					tli = tli + 1;
				}
			} // forループ終わり（tliループ終わり）
			return sb.toString();
		} else {
			return null; // 読みなし
		}
	} // normalizeSpoken終わり

	/**
	 * The class holds no instance state, and every method is static.
	 */
	public AmiWordChecker() {
	}
}

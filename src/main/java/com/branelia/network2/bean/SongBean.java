package com.branelia.network2.bean;

/**
 * The story's song (pesong) in a story info answer; no caller reads its fields.
 */
public class SongBean extends BaseBean {
}

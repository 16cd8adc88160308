/*
 * Kinds of rows in the play game list; PlayGameAdapter picks cover, title and record id for each
 * constant it handles, and GAME_MORE marks the no-more-games row.
 */
package com.branelia.fragment;

/**
 * 游戏类型
 */
public enum GameType {
    GAME_FIND_WORD,
    GAME_ROLE_PUZZLE,
    GAME_SCENE_PUZZLE,
    GAME_IDEA_PUZZLE,
    GAME_THINK_LINK,
    GAME_CIRCLE_MAP,
    GAME_TREE,
    GAME_LINKUP,
    GAME_LOGIC,
    GAME_SPELL_WORD,
    GAME_MAZE,
    GAME_CHOOSE,
    GAME_SELECT_WORD,
    GAME_WORD_LINK,
    GAME_READING,
    GAME_LISTEN_CHOOSE,
    GAME_MORE
}

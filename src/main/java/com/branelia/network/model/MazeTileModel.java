/*
 * A maze grid cell: its bounds, its row and column, and a code that marks it as an entry, an exit
 * or neither.
 */
package com.branelia.network.model;

import android.graphics.Rect;

public class MazeTileModel extends GyBaseModel {
    public Rect pos = new Rect();
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int rowIndex;
    public int columnIndex;
    public int entryType; // 1-9: 入口, 11-19: 出口

   /**
    * Maps entry codes 1 to 9 onto 0 to 8, for example 3 gives 2; any other code, 0 included, gives
    * -1.
    */
   public int getEntryIndex() {
      if (entryType >0 && entryType < 10) {
          return entryType -1;
      }
      return -1;
   }

    /**
     * Maps exit codes 11 to 19 onto 0 to 8, for example 12 gives 1; 10, 20 and the entry codes
     * give -1.
     */
    public int getExitIndex() {
       if (entryType > 10 && entryType < 20) {
           return entryType - 11;
       }
        return -1;
     }
}

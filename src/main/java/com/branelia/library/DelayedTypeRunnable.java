/*
 * Deferred step of a level-point tap that asks the activity to scroll to the level group with the
 * captured type id.
 */
package com.branelia.library;

class DelayedTypeRunnable implements Runnable {
  final LevelPointClickListener parent;

  final String typeId;

  DelayedTypeRunnable(LevelPointClickListener parent, String typeId) {
    this.parent = parent;
    this.typeId = typeId;
  }

  @Override
  public void run() {
    parent.activity.scrollToLevel(typeId);
  }
}

/*
 * Holds a copy of a medal's places and flags, without its view, built by create.
 */
package com.branelia.widget.game;

public class MedalRecordItem {
	public String url;

	public PlaceItem currentPos;
	public PlaceItem dstPos;
	public PlaceItem srcPos;
	public boolean initDstPos = false;

	public boolean finished = false;

	public static MedalRecordItem create(MedalItem item) {
		MedalRecordItem mri = new MedalRecordItem();
		mri.url = item.url;
		// Each place is copied through PlaceItem.create, so later moves of the medal leave the
		// record unchanged; extra is not copied.
		mri.currentPos = PlaceItem.create(item.currentPos);
		mri.dstPos = PlaceItem.create(item.dstPos);
		mri.srcPos = PlaceItem.create(item.srcPos);
		mri.initDstPos = item.initDstPos;
		mri.finished = item.finished;
		return mri;

	}
}

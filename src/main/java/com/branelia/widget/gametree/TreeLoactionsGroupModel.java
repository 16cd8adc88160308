/*
 * Location group whose children string holds underscore-separated x,y points.
 */
package com.branelia.widget.gametree;

import com.branelia.network.model.GyBaseModel;

public class TreeLoactionsGroupModel  extends GyBaseModel{
	public String children;
	public String title;
}

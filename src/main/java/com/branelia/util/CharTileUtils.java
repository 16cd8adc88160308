/*
 * Supplies layout data for letter tiles: a shuffled list of twenty screen positions computed from
 * dimension resources, and four lookup maps from a letter to its drawable resource id, split by
 * case and by normal versus highlighted state. The maps are static and start empty, so
 * initDrawableMaps must run before any lookup, or get returns null. Positions form five columns of
 * four slots, with alternating small offsets that stagger neighbouring slots.
 */
package com.branelia.util;

import android.content.Context;

import com.branelia.widget.spellworg.CharPoint;
import com.belbebex.guaeng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CharTileUtils {

	/**
	 * Static, shared and filled only by initDrawableMaps. Keys here are 'a' to 'z', and the
	 * upper-case maps use 'A' to 'Z'. Calling initDrawableMaps again overwrites the same 26
	 * entries per map.
	 */
	public static Map<Character, Integer> lowerCaseDrawables = new HashMap<Character, Integer>();
	public static Map<Character, Integer> upperCaseDrawables = new HashMap<Character, Integer>();
	/**
	 * Highlighted variants, keyed the same way as the two plain maps above.
	 */
	public static Map<Character, Integer> lowerHighlightDrawables = new HashMap<Character, Integer>();
	public static Map<Character, Integer> upperHighlightDrawables = new HashMap<Character, Integer>();
	
	/**
	 * 创建可用的字母牌位置坐标
	 */
	public static ArrayList<CharPoint> createCharPoints(Context context) {
		ArrayList<CharPoint> list = new ArrayList<CharPoint>();
		// Index i is taken in groups of four: 0–3, 4–7, 8–11, 12–15 and 16–19 each fill one
		// column, and the row within a column is i minus the group's first index.
		for(int i = 0; i < 20; i++) {

			CharPoint point = new CharPoint();

			// First column. Even rows sit at x = px_86 and odd rows at px_80, while y steps by
			// px_120 from px_86. For example, i = 2 gives y = px_86 + 2 × px_120.
			if(i < 4) {
				if(i % 2 == 0)
					point.x = (int) context.getResources().getDimension(R.dimen.px_86);
				else
					point.x = (int) context.getResources().getDimension(R.dimen.px_80);
				
				// Each getDimension float is cast to int on its own before the addition and
				// multiplication, so truncation applies per resource, not to the total.
				point.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * i;
			}else if(i < 8) {
				// Second column uses the same row formula, with even rows at x = px_310 and odd
				// rows at px_320.
				if(i % 2 == 0)
					point.x = (int) context.getResources().getDimension(R.dimen.px_310);
				else 
					point.x = (int) context.getResources().getDimension(R.dimen.px_320);
				
				point.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 4);
				
			}else if(i < 12) {
				// In this column x is fixed and the stagger moves to y instead: even rows start
				// from px_86, and odd rows from px_80.
				point.x = (int) context.getResources().getDimension(R.dimen.px_800);
				
				if(i % 2 == 0)
					point.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 8);
				else 
					point.y = (int) context.getResources().getDimension(R.dimen.px_80) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 8);
				
			}else if(i < 16) {
				if(i % 2 == 0)
					point.x = (int) context.getResources().getDimension(R.dimen.px_900);
				else 
					point.x = (int) context.getResources().getDimension(R.dimen.px_910);
				
				// This column steps by px_110 rather than px_120, so its four slots are spaced
				// differently from the other columns.
				point.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_110) * (i - 12);
				
			}else if(i < 20) {
				// Last column mirrors the third, with the y offsets swapped: even rows from px_80,
				// and odd rows from px_86.
				point.x = (int) context.getResources().getDimension(R.dimen.px_1010);
				if(i % 2 == 0)
					point.y = (int) context.getResources().getDimension(R.dimen.px_80) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 16);
				else 
					point.y = (int) context.getResources().getDimension(R.dimen.px_86) + (int) context.getResources().getDimension(R.dimen.px_120) * (i - 16);
				
			}
			
			list.add(point);
		}
		
		// The shuffle breaks the link between list index and column, and each call returns a new
		// random order of the same twenty points.
		Collections.shuffle(list);
		return list;
	}
	
	/**
	 * Fills all four maps with one entry per letter. Lower-case keys map to the plain and _h
	 * drawables, and upper-case keys to the _ and _h_ variants. A character outside a–z and A–Z,
	 * or a letter looked up in the map of the other case, finds no entry.
	 */
	public static void initDrawableMaps(){
		lowerCaseDrawables.put('a', R.drawable.a);
		lowerCaseDrawables.put('b', R.drawable.b);
		lowerCaseDrawables.put('c', R.drawable.c);
		lowerCaseDrawables.put('d', R.drawable.d);
		lowerCaseDrawables.put('e', R.drawable.e);
		lowerCaseDrawables.put('f', R.drawable.f);
		lowerCaseDrawables.put('g', R.drawable.g);
		lowerCaseDrawables.put('h', R.drawable.h);
		lowerCaseDrawables.put('i', R.drawable.i);
		lowerCaseDrawables.put('j', R.drawable.j);
		lowerCaseDrawables.put('k', R.drawable.k);
		lowerCaseDrawables.put('l', R.drawable.l);
		lowerCaseDrawables.put('m', R.drawable.m);
		lowerCaseDrawables.put('n', R.drawable.n);
		lowerCaseDrawables.put('o', R.drawable.o);
		lowerCaseDrawables.put('p', R.drawable.p);
		lowerCaseDrawables.put('q', R.drawable.q);
		lowerCaseDrawables.put('r', R.drawable.r);
		lowerCaseDrawables.put('s', R.drawable.s);
		lowerCaseDrawables.put('t', R.drawable.t);
		lowerCaseDrawables.put('u', R.drawable.u);
		lowerCaseDrawables.put('v', R.drawable.v);
		lowerCaseDrawables.put('w', R.drawable.w);
		lowerCaseDrawables.put('x', R.drawable.x);
		lowerCaseDrawables.put('y', R.drawable.y);
		lowerCaseDrawables.put('z', R.drawable.z);
		
		lowerHighlightDrawables.put('a', R.drawable.a_h);
		lowerHighlightDrawables.put('b', R.drawable.b_h);
		lowerHighlightDrawables.put('c', R.drawable.c_h);
		lowerHighlightDrawables.put('d', R.drawable.d_h);
		lowerHighlightDrawables.put('e', R.drawable.e_h);
		lowerHighlightDrawables.put('f', R.drawable.f_h);
		lowerHighlightDrawables.put('g', R.drawable.g_h);
		lowerHighlightDrawables.put('h', R.drawable.h_h);
		lowerHighlightDrawables.put('i', R.drawable.i_h);
		lowerHighlightDrawables.put('j', R.drawable.j_h);
		lowerHighlightDrawables.put('k', R.drawable.k_h);
		lowerHighlightDrawables.put('l', R.drawable.l_h);
		lowerHighlightDrawables.put('m', R.drawable.m_h);
		lowerHighlightDrawables.put('n', R.drawable.n_h);
		lowerHighlightDrawables.put('o', R.drawable.o_h);
		lowerHighlightDrawables.put('p', R.drawable.p_h);
		lowerHighlightDrawables.put('q', R.drawable.q_h);
		lowerHighlightDrawables.put('r', R.drawable.r_h);
		lowerHighlightDrawables.put('s', R.drawable.s_h);
		lowerHighlightDrawables.put('t', R.drawable.t_h);
		lowerHighlightDrawables.put('u', R.drawable.u_h);
		lowerHighlightDrawables.put('v', R.drawable.v_h);
		lowerHighlightDrawables.put('w', R.drawable.w_h);
		lowerHighlightDrawables.put('x', R.drawable.x_h);
		lowerHighlightDrawables.put('y', R.drawable.y_h);
		lowerHighlightDrawables.put('z', R.drawable.z_h);
		
		upperCaseDrawables.put('A', R.drawable.a_);
		upperCaseDrawables.put('B', R.drawable.b_);
		upperCaseDrawables.put('C', R.drawable.c_);
		upperCaseDrawables.put('D', R.drawable.d_);
		upperCaseDrawables.put('E', R.drawable.e_);
		upperCaseDrawables.put('F', R.drawable.f_);
		upperCaseDrawables.put('G', R.drawable.g_);
		upperCaseDrawables.put('H', R.drawable.h_);
		upperCaseDrawables.put('I', R.drawable.i_);
		upperCaseDrawables.put('J', R.drawable.j_);
		upperCaseDrawables.put('K', R.drawable.k_);
		upperCaseDrawables.put('L', R.drawable.l_);
		upperCaseDrawables.put('M', R.drawable.m_);
		upperCaseDrawables.put('N', R.drawable.n_);
		upperCaseDrawables.put('O', R.drawable.o_);
		upperCaseDrawables.put('P', R.drawable.p_);
		upperCaseDrawables.put('Q', R.drawable.q_);
		upperCaseDrawables.put('R', R.drawable.r_);
		upperCaseDrawables.put('S', R.drawable.s_);
		upperCaseDrawables.put('T', R.drawable.t_);
		upperCaseDrawables.put('U', R.drawable.u_);
		upperCaseDrawables.put('V', R.drawable.v_);
		upperCaseDrawables.put('W', R.drawable.w_);
		upperCaseDrawables.put('X', R.drawable.x_);
		upperCaseDrawables.put('Y', R.drawable.y_);
		upperCaseDrawables.put('Z', R.drawable.z_);
		
		upperHighlightDrawables.put('A', R.drawable.a_h_);
		upperHighlightDrawables.put('B', R.drawable.b_h_);
		upperHighlightDrawables.put('C', R.drawable.c_h_);
		upperHighlightDrawables.put('D', R.drawable.d_h_);
		upperHighlightDrawables.put('E', R.drawable.e_h_);
		upperHighlightDrawables.put('F', R.drawable.f_h_);
		upperHighlightDrawables.put('G', R.drawable.g_h_);
		upperHighlightDrawables.put('H', R.drawable.h_h_);
		upperHighlightDrawables.put('I', R.drawable.i_h_);
		upperHighlightDrawables.put('J', R.drawable.j_h_);
		upperHighlightDrawables.put('K', R.drawable.k_h_);
		upperHighlightDrawables.put('L', R.drawable.l_h_);
		upperHighlightDrawables.put('M', R.drawable.m_h_);
		upperHighlightDrawables.put('N', R.drawable.n_h_);
		upperHighlightDrawables.put('O', R.drawable.o_h_);
		upperHighlightDrawables.put('P', R.drawable.p_h_);
		upperHighlightDrawables.put('Q', R.drawable.q_h_);
		upperHighlightDrawables.put('R', R.drawable.r_h_);
		upperHighlightDrawables.put('S', R.drawable.s_h_);
		upperHighlightDrawables.put('T', R.drawable.t_h_);
		upperHighlightDrawables.put('U', R.drawable.u_h_);
		upperHighlightDrawables.put('V', R.drawable.v_h_);
		upperHighlightDrawables.put('W', R.drawable.w_h_);
		upperHighlightDrawables.put('X', R.drawable.x_h_);
		upperHighlightDrawables.put('Y', R.drawable.y_h_);
		upperHighlightDrawables.put('Z', R.drawable.z_h_);
	}

}

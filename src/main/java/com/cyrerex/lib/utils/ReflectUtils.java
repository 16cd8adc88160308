/*
 * Copies field values between objects by reflection, and reads or writes a single field by name.
 * clone and copy both collect fields through getDeclaredField(obj), which delegates to
 * getClassDeclaredField and so covers the runtime class and its superclasses. getValue and
 * setValue look up one field with getDeclaredField(obj, name), which searches only the object's
 * own class. Access failures are printed and skipped, so a copy can end up partial.
 */
package com.cyrerex.lib.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ReflectUtils {

	/**
	 * 复制对象的成员数值，生成新的对象
	 * @param obj 被复制的对象
	 * @return 生成的对象
	 */
    @SuppressWarnings("unchecked")
    public static <T> T clone(T obj) {
		T copy = null;
    	if(obj != null){
			try {
				// Needs an accessible no-argument constructor; if creation fails the exception is
				// printed and copy stays null.
				copy = (T) obj.getClass().newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			ArrayList<Field> fColl = getDeclaredField(obj);
			for (Field field : fColl) {
				field.setAccessible(true);
				try {
					// The copy is shallow: the new object holds the same references as the source,
					// not duplicates of them.
					field.set(copy, field.get(obj));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return copy;
	}

    /**
	 * 复制对象的成员数值，复制到目标对象中
	 * @param dto 被复制的对象
	 * @param oo 目标对象
	 */
    public static <T> void copy(T dto, T oo) {
    	if(dto != null && oo != null){
			// Fields come from dto's runtime class, so oo must be that class or a subclass for
			// Field.set to accept it.
			ArrayList<Field> fColl = getDeclaredField(dto);
			for (Field field : fColl) {
				field.setAccessible(true);
				try {
					field.set(oo, field.get(dto));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

    @SuppressWarnings("rawtypes")
    public static ArrayList<Field> getClassDeclaredField(Class clazz) {
		ArrayList<Field> fields = new ArrayList<Field>();

		// Walks from clazz up through its superclasses, subclass fields first, and stops before
		// Object.
		while (clazz != Object.class) {
			try {
				Field[] fs = clazz.getDeclaredFields();
				if (fs != null) {
					for (Field f : fs) {
						fields.add(f);
					}
				}
			} catch (Exception e) {

			}
			clazz = clazz.getSuperclass();
		}

		return fields;
	}

	/**
	 * 获取对象的private成员变量
	 * @param obj 对象
	 * @param fieldName 成员变量名称
	 * @return 对应的Field
	 */
    public static Field getDeclaredField(Object obj, String fieldName) {
		try {
			Class clazz = obj.getClass();
			// Only the object's own class is searched, so an inherited field yields null. A
			// missing name or a null obj also yields null, because the exception is swallowed.
			if (clazz != Object.class) {
				return clazz.getDeclaredField(fieldName);
			}
		} catch (Exception e) {

		}

		return null;
	}

	/**
	 * 获取对象的所有成员变量
	 * @param obj 对象
	 * @return 成员变量集合
	 */
    public static ArrayList<Field> getDeclaredField(Object obj) {
		return getClassDeclaredField(obj.getClass());
	}

	/**
	 * 获取对象的成员变量数值
	 * @param obj 对象
	 * @param key 成员变量名称
	 * @return 变量数值
	 */
    public static Object getValue(Object obj, String key) {
		// A null result can mean the field is missing or that it holds null; callers cannot tell
		// these apart.
		Field field = getDeclaredField(obj, key);
		if (field != null) {
			field.setAccessible(true);
			try {
				return field.get(obj);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 将成员变量赋值
	 * @param obj 对象
	 * @param key 成员变量名称
	 * @param value 成员变量数值
	 */
    public static void setValue(Object obj, String key, Object value) {
		Field field = getDeclaredField(obj, key);
		// An unknown name is ignored without any error.
		if (field != null) {
			field.setAccessible(true);
			try {
				field.set(obj, value);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
    
}

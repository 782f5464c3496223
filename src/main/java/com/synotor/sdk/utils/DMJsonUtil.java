/*
 * Gson wrappers sharing one static GsonBuilder; each call builds a fresh Gson from it, so a date
 * format set through setGsonBuilderDateFormat applies to every later call. Parse and serialize
 * failures print the stack trace and yield null.
 */
package com.synotor.sdk.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DMJsonUtil {
	/**
	 * 先执行setGsonBuilderDateFormat() 设置时间格式,再由gsonBuilder.create()生成Gson对象.
	 */
	private static GsonBuilder gsonBuilder = new GsonBuilder();

	public static <T> T fromJson(String json, TypeToken<T> typeToken) {
		T result = null;
		try {
			// A TypeToken carries a full generic type such as List<Foo>, which a plain Class
			// argument cannot express.
			result = gsonBuilder.create().fromJson(json, typeToken.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		T result = null;
		try {
			result = gsonBuilder.create().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 设置时间类型的格式,例如,"yyy-MM-dd hh:mm:ss"
	 */
	public static void setGsonBuilderDateFormat(String dateTypeFormat) {
		// This changes the shared builder, so it also affects calls already in progress on other
		// threads once they create their Gson.
		gsonBuilder.setDateFormat(dateTypeFormat);
	}

	public static String toJson(List<?> list) {
		String result = null;
		try {
			result = gsonBuilder.create().toJson(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String toJson(Object object) {
		String result = null;
		try {
			result = gsonBuilder.create().toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}

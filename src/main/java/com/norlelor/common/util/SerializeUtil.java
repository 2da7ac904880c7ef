/*
 * Turns a Serializable object into bytes with Java object serialization.
 */
package com.norlelor.common.util;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtil {

	public static byte[] serialize(Serializable object){
		ByteArrayOutputStream baos = null;
		ObjectOutputStream osa = null;
		byte[] data=null;
		try {
			baos=new ByteArrayOutputStream();
			//用于将对象的字节序列写到指定的输出流中
			osa=new ObjectOutputStream(baos);
			//用于将指定的对象写入到oos中
			osa.writeObject(object);
			//将流储存为字节数组的形式
			data=baos.toByteArray();
			
			baos.close();
			osa.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		// Any failure, including a field that cannot be serialized, prints a trace and returns
		// null.
		return data;
	}
}

/*
 * Builds paths of the form external storage root/Android/data/package/path/file and writes byte
 * arrays there. getExternalFile only returns the File, while writeFile first creates the directory
 * chain level by level when the file is missing, then overwrites the file. All helpers are static,
 * so the single instance held here carries only the fields it inherits.
 */
package com.elreza.tv.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件存储功能类
 * 
 */
public final class FileStore extends ConfigBase { // enforced singleton
	
	/** 单例 */
	private static FileStore instance = new FileStore();
	
	/**
	 * 私有化构造
	 */
	private FileStore(){
		
	}
	
	/**
	 * 取实例
	 */
	public static FileStore getInstance(){
		return instance;
	}
	
	/**
	 * 取文件外根绝对路径
	 */
	private static StringBuffer getExternalRoot(){
		StringBuffer buffer = new StringBuffer();
		// The external storage root, with no trailing separator; callers add one.
		buffer.append(Environment.getExternalStorageDirectory());
		return buffer;
	}
	
	/**
	 * <p> 拼装外存文件的路径格式</p>
	 * 形如：SDCard/Android/data/包名/path/file
	 * 
	 * @param context
	 * @param path
	 * @param file
	 * @return
	 */
	private static StringBuffer buildFilePath(Context context, String path, String file){
		StringBuffer buffer = getExternalRoot();
		// 拼根路径
		buffer.append(File.separator);
		// 拼包
		buffer.append(buildAppPath(context, path));
		
		if(file != null){
			// A name already starting with the separator is appended as is, so "/a.png" and
			// "a.png" give the same path without a doubled separator.
			if(file.indexOf(File.separator) == 0){
				buffer.append(file);
			}else{
				buffer.append(File.separator);
				buffer.append(file);
			}
		}
		
		return buffer;
	}
	
	/**
	 * <p> 拼出App资源文件的相对路径</p>
	 * Android/data/包名/path
	 * 
	 * @param context
	 * @param path
	 * @return
	 */
	private static StringBuffer buildAppPath(Context context, String path){
		String pkg = context.getPackageName();
		StringBuffer buffer = new StringBuffer();
		// 拼Android
		buffer.append("Android").append(File.separator);
		// 拼data
		buffer.append("data").append(File.separator);
		// 拼包名
		buffer.append(pkg);
		
		// With package com.elreza.tv and path "img" this yields Android/data/com.elreza.tv/img; a
		// null path stops at the package folder.
		if(path != null){
			if(path.indexOf(File.separator) == 0){
				buffer.append(path);
			}else{
				buffer.append(File.separator);
				buffer.append(path);
			}
		}
		
		return buffer;
	}
	
	/**
	 * <p> 获取指定路径的外部存储文件</p> <p> 本函数只是简单多态，直接返回文件实例，并不进行文件的创建及其他操作</p>
	 * 
	 * @param context
	 * @param file
	 * @return
	 */
	public static File getExternalFile(Context context, String path, String file){
		return new File(buildFilePath(context, path, file).toString());
	}
	
	public static File writeFile(Context context, String path, String file, byte[] data){
		// 根路径，包路径，文件路径
		
		String newFilePath = buildFilePath(context, path, file).toString();
		FileOutputStream fos = null;
		File newFile = new File(newFilePath);
		try{
			// Only the directories from buildAppPath are created, and only when the file itself
			// does not exist yet.
			if(!newFile.exists()){
				// 创建SD卡下多级文件夹
				createDirs(buildAppPath(context, path));
			}
			// 写入
			fos = new FileOutputStream(newFile);
			fos.write(data);
			fos.flush();
		}catch(IOException e){
			// Any I/O failure returns null instead of the file; the finally block still closes the
			// stream.
			return null;
		}finally{
			if(null != fos){
				try{
					fos.close();
				}catch(IOException e){
					e.printStackTrace();
				}
				
			}
		}
		return newFile;
	}
	
	private static String createDirs(StringBuffer buffer){
		// Splits the relative path into folder names and reuses the emptied buffer to rebuild it
		// one level at a time, so each prefix under the storage root is checked and made in turn,
		// parent before child.
		String[] arr = buffer.toString().split(File.separator);
		buffer.delete(0, buffer.length());
		File file = null;
		for(String one : arr){
			buffer.append(one).append(File.separator);
			file = new File(getExternalRoot().append(File.separator).append(buffer).toString());
			if(!file.exists()){
				file.mkdir();
			}
		}
		// Returns the deepest folder's absolute path; writeFile ignores it.
		return file.getAbsolutePath();
	}
}

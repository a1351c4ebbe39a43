/*
 * Base for configurable classes: its constructor fixes seed to one constant string and enabled to
 * false for every subclass.
 */
package com.elreza.tv.utils;

/**
 * 所有具备配置功能子类的统一父类
 *
 */
public abstract class ConfigBase {
	
	/** 密钥种子 */
	protected final String seed;
	
	/** 启用代码级功能配置 */
	protected final boolean enabled;
	
	/**
	 * 构造
	 */
	public ConfigBase(){
		seed = "sampleuser";
		enabled = false;
	}
}

package com.lanrebex.iot.util;

/**
 * <p>JSON处理时的事件监听者</p>
 *
 */
public interface JSONErrorListener {
	
	/**
	 * 开始时候的回调
	 * @param json
	 */
	public void start(String json);
	
	/**
	 * 发生错误时候的回调
	 * @param message
	 */
	public void error(String message, int row);
	
	/**
	 * jison处理完成时候的回调
	 */
	public void end();
}

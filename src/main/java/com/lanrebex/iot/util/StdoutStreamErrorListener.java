/*
 * Error listener that prints its accumulated buffer to standard output when end is called.
 */
package com.lanrebex.iot.util;

/**
 * 标准输出输出错误类
 *
 */
public class StdoutStreamErrorListener extends BufferErrorListener {
	
	/* (non-Javadoc)
	 * @see com.lanrebex.iot.util.BufferErrorListener#end()
	 */
	@Override
	public void end() {
		System.out.print(buffer.toString());
	}
}

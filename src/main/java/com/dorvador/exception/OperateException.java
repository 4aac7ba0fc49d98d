/*
 * Checked exception that carries a message together with the underlying cause.
 */
package com.dorvador.exception;

public class  OperateException extends Exception {

	public OperateException(String message, Throwable cause) {
		super(message, cause);
	}
	
}

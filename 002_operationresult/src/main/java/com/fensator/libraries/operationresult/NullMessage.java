/*
 * A Message preset to code -1, the same code the factory's one-message results use.
 */
package com.fensator.libraries.operationresult;

public class NullMessage extends Message {

	public NullMessage(){
		setCode(-1);
		setContent("");
	}
	
}

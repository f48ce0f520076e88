/*
 * Holds an integer event type fixed at construction; toString prints that type.
 */
package com.mm.yawei.model;

public class BaseEvent {
	
	private int type;
	
	public BaseEvent(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}

	@Override
	public String toString() {
		return "BaseEvent [type=" + type + "]";
	}

}

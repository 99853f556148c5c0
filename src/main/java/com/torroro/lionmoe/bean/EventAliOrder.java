/*
 * Holds one mutable order string, given at construction and replaceable through the setter.
 */
package com.torroro.lionmoe.bean;

public class EventAliOrder {
	private String aliOrder;

	public EventAliOrder(String aliOrder){
		this.aliOrder = aliOrder;
	}

	public String getAliOrder() {
		return aliOrder;
	}

	public void setAliOrder(String aliOrder) {
		this.aliOrder = aliOrder;
	}
}

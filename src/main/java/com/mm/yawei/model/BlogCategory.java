/*
 * Value object for a hot topic category. Both fields are set once in the constructor and read
 * through getters, and toString prints them as BlogCategory [id=3, name=x].
 */
package com.mm.yawei.model;

import mm.frame.BaseModel;

/**
 * Hot topic category with an id and a name, both kept as the strings received.
 */
public class BlogCategory extends BaseModel{
	
	//id
	private String id;   //String
	//名称
	private String name;  //String

	public BlogCategory(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}
	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "BlogCategory [id=" + id + ", name=" + name + "]";
	}
	
}

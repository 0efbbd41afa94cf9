/*
 * The envelope of a user-data response. It carries an error id and its descriptions beside the
 * nested company, categories and user objects, and Gson builds each nested object by the same
 * annotation rules. When the envelope is Java-serialized, any non-null nested object has to be
 * Serializable too, or a NotSerializableException is thrown.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {

	@Expose
	@SerializedName("errorLongDesc")
	private String errorLongDesc;

	@Expose
	@SerializedName("errorDesc")
	private String errorDesc;

	@Expose
	@SerializedName("company")
	private Company company;

	/**
	 * Left at 0 when the JSON omits it.
	 */
	@Expose
	@SerializedName("errorId")
	private int errorId;

	@Expose
	@SerializedName("categories")
	private Categories categories;

	@Expose
	@SerializedName("user")
	private User user;

	public void setErrorLongDesc(String errorLongDesc){
		this.errorLongDesc = errorLongDesc;
	}

	public String getErrorLongDesc(){
		return errorLongDesc;
	}

	public void setErrorDesc(String errorDesc){
		this.errorDesc = errorDesc;
	}

	public String getErrorDesc(){
		return errorDesc;
	}

	public void setCompany(Company company){
		this.company = company;
	}

	public Company getCompany(){
		return company;
	}

	public void setErrorId(int errorId){
		this.errorId = errorId;
	}

	public int getErrorId(){
		return errorId;
	}

	public void setCategories(Categories categories){
		this.categories = categories;
	}

	public Categories getCategories(){
		return categories;
	}

	public void setUser(User user){
		this.user = user;
	}

	public User getUser(){
		return user;
	}

	/**
	 * The nested objects are printed through their own toString, each wrapped in quotes.
	 */
	@Override
 	public String toString(){
		return 
			"UserData{" +
			"errorLongDesc = '" + errorLongDesc + '\'' + 
			",errorDesc = '" + errorDesc + '\'' + 
			",company = '" + company + '\'' + 
			",errorId = '" + errorId + '\'' + 
			",categories = '" + categories + '\'' + 
			",user = '" + user + '\'' + 
			"}";
		}
}

/*
 * Holds an instructor id and name, gives the name through getString, and treats two instances as
 * equal when their ids match.
 */
package com.fensaro.vanguard.dataobjects.transfer;

import com.fensaro.vanguard.ui.adapter.ISearchClassAdapter;

/**
 * Pojo class to store Instructors Details.
 * 
 * 
 */
public class Instructors implements ISearchClassAdapter {
	private String instructorId;
	private String instructorName;
	

	public String getInstructorId() {
		return instructorId;
	}

	public Instructors() {
		
	}
	public Instructors(String instructorId) {
		this.instructorId = instructorId;
	}

	public void setInstructorId(String instructorId) {
		this.instructorId = instructorId;
	}

	public String getInstructorName() {
		return instructorName;
	}

	public void setInstructorName(String instructorName) {
		this.instructorName = instructorName;
	}

	@Override
	public String getString() {
		return instructorName;
	}

	@Override
	public boolean equals(final Object o) {
		if(o instanceof Instructors) {
			final Instructors currentInstructorObj = (Instructors) o;
			// Dereferences this instance's id, so a null id here throws NullPointerException,
			// while a null id on the other object only makes the result false.
			if(this.instructorId.equals(currentInstructorObj.instructorId)) {
				return true;
			}
			
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		   // Every instance returns 42, which keeps hashing consistent with the id-based equals
		   // for any ids.
		   return 42;
	}
	

}

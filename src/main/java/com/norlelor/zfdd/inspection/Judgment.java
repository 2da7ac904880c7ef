/*
 * Has no setters, so the code, comment, picture key and route code fixed by the four-argument
 * constructor are only read afterwards.
 */
package com.norlelor.zfdd.inspection;

public class Judgment {
	private int judgmentCode;
	private String comment;
	private String picKey;
	private String routeCode;
	
	/**
	 * The no-argument form leaves the code at 0 and the three strings null.
	 */
	public Judgment() {
		super();
	}
	
	public Judgment(int code, String comment, String picKey, String routeCode) {
		this.judgmentCode = code;
		this.comment = comment;
		this.picKey = picKey;
		this.routeCode = routeCode;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public String getPicKey() {
		return picKey;
	}

	public int getJudgmentCode() {
		return judgmentCode;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public String toString() {
		// Prints only the code and comment; picKey and routeCode are left out.
		return "\njudgment: " + judgmentCode + "\ncomment: " + comment;
	}
}

package com.norlelor.zfdd.inspection;

public class Judgment {
	private int judgmentCode;
	private String comment;
	private String summary;
	private String detail;
	
	/**
	 * Leaves judgmentCode at 0 and all strings null.
	 */
	public Judgment() {
		super();
	}
	
	public Judgment(int code, String comment, String summary, String detail) {
		this.judgmentCode = code;
		this.comment = comment;
		this.summary = summary;
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public String getSummary() {
		return summary;
	}

	public int getJudgmentCode() {
		return judgmentCode;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public String toString() {
		// Prints only the code and comment; summary and detail are left out.
		return "\njudgment: " + judgmentCode + "\ncomment: " + comment;
	}
}

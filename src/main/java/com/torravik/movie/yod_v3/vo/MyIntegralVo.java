/*
 * Holds a user's points summary with a list of rules; myscore is kept as text while exchangeScore
 * is an int.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MyIntegralVo {
	public String userid;
	public int status;
	public int exchangeScore;
	public String myscore;
	public List<RuleItem> ruleList;
	public String des;
	
	/**
	 * RuleItem is a non-static inner class, so creating one needs an enclosing MyIntegralVo
	 * instance.
	 */
	public class RuleItem{
		public int id;
		public String ruleInfo;
		public String ruleName;
	}
}

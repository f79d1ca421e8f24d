/*
 * Mutable holder pairing a name with an integer score, which is 0 until set.
 */
package cn.pelmenia.xhdc.data.javaBean;

/**
 * 会员积分
 */
public class UserScore {
	private String name;
	private int score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}

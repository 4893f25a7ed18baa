/*
 * A user's profile and delivery details as public fields. qqbunddle and sinabunddle are ints that
 * their comments describe as whether each of two social accounts is bound, and the class does not
 * restrict them to 0 or 1.
 */
package com.torravik.movie.yod_v3.vo;

/**
 * 用户的详细信息
 * 
 */
public class UserDetailVo {

	public String birthdate;  //生日
	public String face;   	//头像地址
	public String hobby;  	//爱好
	public String phone;	//手机号
	public int qqbunddle;	//是否绑定qq
	public String recaddr;  //收货地址
	public String reccity;  //所在城市
	public String reccounty;//所在县城区
	public String recphone;	//收货人电话
	public String recuser; //收货人
	public String sex;		//性别
	public String signature;//个性签名
	public int sinabunddle;	//是否绑定新浪微博
	public String username;	//用户名
	public String wallpaper;//影片墙的对应地址
	@Override
	public String toString() {
		return "UserDetailVo [birthdate=" + birthdate + ", face=" + face + ", phone=" + phone + ", qqbunddle="
				+ qqbunddle + ", recaddr=" + recaddr + ", reccity=" + reccity + ", recphone=" + recphone + ", recuser="
				+ recuser + ", sex=" + sex + ", signature=" + signature + ", sinabunddle=" + sinabunddle + ", username="
				+ username + ", wallpaper=" + wallpaper + "]";
	}
	
	
}

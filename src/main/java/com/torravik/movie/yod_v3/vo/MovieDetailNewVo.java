package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 电影详情实体类
 */
public class MovieDetailNewVo {
	//图表相关的接口数据
	public class TimescomMents{
		public List<ComTimMentListItem> actorlinesComments;//台词
		public List<ComTimMentListItem> highlightComments;//高光
		public List<ComTimMentListItem> interestComments;//彩蛋
	}
	
	//图表相关的接口数据
	public	class ComTimMentListItem{
		public int comments;//评论数
		public int id;//台词/高光/音乐/彩蛋id
	}
	
	public	class Exams{
		public String examsUrl;//是否加入考试；0：未加入,1：已加入
		public int num;//总答题数
		public int totalScore;//总得分
	}
	/**
	 * Page is an inner class, so each Page keeps a reference to the MovieDetailNewVo it was
	 * created from. MyCommentVo reuses this type for its paging data.
	 */
	public	class Page implements Serializable{
		public int curPage;//当前页
		public int pageCount;//每页显示条数
		public int totalPage;//总页数
		public Page() {
			super();
		}
	}
	public	class Error{
		public String errorCode;//errorCode=1时，不显示任何内容。errorCode=2时，只显示查看更多按钮。errorCode=3时，显示“版权问题，内容未开放”提示。
		public String error;//具体的内容
		public List<MovieCardItem> list;//此接口返回的推荐的内容	        			
	}
	public	class MovieCardItem{
		public int id;//id 	Integer	电影id
		public String listImg;//列表图
		public String cnTitle;//中文名
	}
	/**
	 * Several fields below share one type. highlight and interest both use Highlight, and
	 * backReport and trailer both use BackReport. officialPosters, expressions, stagePhotoes and
	 * wallpapers all use OfficialPosters.
	 */
	public class Mvobj{
		public int id;//id 	Integer	电影的id
		public String cnTitle;//中文名称
		public String enTitle;//英文名称
		public String genre;//电影类型  genre=en（科幻）,, genre=zh（电影类型）
		public int shortmv;//是否短片,Integer shortmv=1；是
		public int runTime;//时长
		public String fontColor;//字体的颜色
		public String downmovieUrl;//是否可以下载  downloadUrl不为空是可以下载，为空则不可下载
	
		public String imdbScore;//imdb评分
		public String beanScore;//豆瓣评分
		public String packageId;//礼包的ID
		public String bgImg;//详情h5的背景图
		public String bgmusic;//详情h5的背景音乐
		public String peiSe;//详情h5的配色
		public String shortSummary;//电影的简介

		public Actorlines actorlines;//台词
		public OfficialPosters officialPosters;//海报
		public Employees employees;//演职
		public Highlight highlight;//高光
		public Highlight interest;//彩蛋
		public	Professioncom professioncom;//专业影评
		public	Awards awards;//获奖情况
		public BackReport backReport;//幕后
		public BackReport trailer;//预告片
		public	Exams exams;//参加的非官方考试
		public String mvtype;//电影类型      mvtype=1为颜控
		public List<MoviesItem> movies;/*mvtype=1时携带，与演员相关的电影，按角色的重要性来排序*/
		public OfficialPosters expressions;//剧照
		public OfficialPosters stagePhotoes;//剧照
		public OfficialPosters wallpapers;//壁纸
	}
	public class MoviesItem{
		public int movieId;//电影的id
		public String rate;//重要性  rate=1,2,3
		public String movieUrl;//电影的url
	}
	public class Highlight{//共用
		public String title;//标题
		public int total;//总数量
		public List<HighlightItem> list;
	}
	/**
	 * Static, unlike most siblings, so it can be created and serialized without a
	 * MovieDetailNewVo. startPoint and endPoint are seconds, so 95 to 130 spans 35 seconds.
	 */
	public static class HighlightItem implements Serializable{
		public int id;
		public String content;//电影内容
		public String title;//电影标题
		public String posterImg;//图片地址
		public int startPoint;//评论开始的位置（秒）
		public int endPoint;//评论结束的位置（秒）
	}
	public class BackReport{
		public String title;//标题
		public int total;//总数量
		public List<BackReportItem> list;
	}
	public	class BackReportItem{
		public int id;//id 	Integer	电影id
		public String posterImg;//视频截图
		public String name;//视频名称
		public String movieUrl;//视频地址
	}
	public class Actorlines{
		public String title;//标题
		public	int total;//总数量
		public	List<ActorlinesItem> list;
	}
	
	/**
	 * Static for the same reason as HighlightItem. Its startPoint and endPoint are also in
	 * seconds.
	 */
	public static class ActorlinesItem implements Serializable{
		public int id;
		public String content;//台词的内容
		public String posterImg;//台词图片
		public String title;//台词的标题
		public int startPoint;//台词开始的位置（秒）
		public int endPoint;//台词结束的位置（秒）
		public String enLine;//英文台词
		public String cnLine;//中文台词
	}
	
	public	class OfficialPosters{
		public String title;//标题
		public int total;//海报总个数
		public List<ExpressionsItem> list;
	}
	
	public class ExpressionsItem{
		public int id;//id 	Integer	电影id
		public String posterImg;//图片地址
	}
	
	public	class Employees{
		public String title;//标题
		public int total;//电影演员总个数
		/**
		 * Items are ActorstoreVo.ActorsVo, not EmployeesItem.
		 */
		public List<ActorstoreVo.ActorsVo> list;
	}
	public	class EmployeesItem{
		public int id;//演员ID
		public String name;//名字   默认中文如果没有中文则返回英文
		public String posterImg;//头像地址
		public String personCode;//演员ID
		public String role;//电影角色
	}
	public	class Professioncom{
		public String title;//标题
		public	int total;//专业影评数量
		public List<ProfessioncomItem> longList;//长影评
		public List<ProfessioncomItem> shortList;//短影评
	}
	public	class ProfessioncomItem{
		public int id;//评论的ID
		public int type;//评论类型   0？
		public String comment;//评论内容
		public String resource;//评论来源
		public String title;//评论标题
		public String magazine;//杂志
		public String faceImg;//名人脸
		public String author;//评论人名字
	}
	public	class Usercom implements Serializable{
		public String title;//标题
		public	int total;//影迷影评数量
		public Page page;//	页数信息	分页信息
		public List<UsercomItems> list;
		public Usercom() {
		}
	}
	
	public class UsercomItems implements Serializable{
		public int id;//评论的id
		public String score;//电影对应的评分
		public String comment;//对应的评论
		public int userid;//用户的id
		public String username;//用户的名字
		public String userface;//用户的头像
		public long comtime;//评论时间
		public int agreenum;//点赞的人数
		/**
		 * Starts false, so an item reads as not agreed until this is set.
		 */
		public boolean isAgree=false;
	}
	
	public	class Showmvs{
		public String title;//标题
		public	int total;//音乐派数量
		public List<ArtistDetailVo.MvdataItem> list;
	}
	
	public	class Awards{
		public String title;//标题
		public	int total;//获奖数量
		public List<AwardsItem> list;
	}
	
	public	class AwardsItem{
		public String title;//奖项名
		public String type;//stage男主，公共奖， female 女主，movie 电影奖
		public String subtitle;//具体奖项
	}
	public	class charges{
		public int free;//1可以免费，0是会员免费
		public int score;//用户的积分
		public String pointprice;//当前电影的积分
		public	int chargemonth;	//月VIP所需积分
		public	int chargeweek;	//Integer	周VIP所需积分
		public String specialpointprice;//电影总时长（秒）
		
	}
	public int couponExcahangeStatus;/*１表示购买积分电影　，２　表示购买积分加会员 0 表示正常的状态显示会员或者积分则 -1 不显示价格*/
	
	/**
	 * myScore is a String here, while MvStoreVo.MovieVo.myScore is a float.
	 */
	public String myScore;//我的评分，未评分默认为0
	public String lastTime;//记录最后观看到的时间   last=100
	public	int want;//	Integer	是否想看，0：未想,1：计划    want=1
	public	int seen;//	是否已看，0：未看,1：已看    seen=1
	public	int store;//	是否收藏，0：未藏,1：已收    store=1
	public Mvobj mvobj;//电影信息
	public TimescomMents timescomments;
	public int couponNum;//代金卷个数
	public Showmvs showmvs;//音乐派
	public Error error;//版权问题
	public charges charge;//钱
	public Usercom usercom;//影迷影评
}

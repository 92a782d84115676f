/*
 * Mirrors ActBean's six properties but replaces the joinData String with a nested JoinData object
 * holding eleven String fields. A caller builds a JoinData, fills it through its setters and
 * attaches it with setJoinData. The outer bean keeps that same reference, so later changes to the
 * JoinData show through getJoinData. No accessor in either class validates or copies its input.
 */
package com.solronor.ctmm.entity.model;

public class ActSendBean {
	
	private String actId;
	private String avatar;
	private String createDate;
	/**
	 * Null until setJoinData is called; getJoinData then returns the very object that was passed
	 * in.
	 */
	private JoinData joinData;
	private String type;
	private String userName;
	
	public String getActId() {
		return actId;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getCreateDate() {
		return createDate;
	}
	public JoinData getJoinData() {
		return joinData;
	}
	public String getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setJoinData(JoinData joinData) {
		this.joinData = joinData;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * Static, so a JoinData can be created with new ActSendBean.JoinData() without any outer
	 * instance.
	 */
	public static class JoinData {
		
		/**
		 * actContent, actImage, actIntro and actTitle are kept apart from the plain content, title
		 * and text fields; setting one never changes the other.
		 */
		private String actContent;
		private String actImage;
		private String actIntro;
		private String actTitle;
		private String content;
		/**
		 * The underscores carry into the accessors (getImg_big, setImg_small), so the bean
		 * property names match these field names exactly.
		 */
		private String img_big;
		private String img_small;
		private String message;
		private String text;
		private String title;
		private String url;
		
		public String getActContent() {
			return actContent;
		}
		public String getActImage() {
			return actImage;
		}
		public String getActIntro() {
			return actIntro;
		}
		public String getActTitle() {
			return actTitle;
		}
		public String getContent() {
			return content;
		}
		public String getImg_big() {
			return img_big;
		}
		public String getImg_small() {
			return img_small;
		}
		public String getMessage() {
			return message;
		}
		public String getText() {
			return text;
		}
		public String getTitle() {
			return title;
		}
		public String getUrl() {
			return url;
		}
		public void setActContent(String actContent) {
			this.actContent = actContent;
		}
		public void setActImage(String actImage) {
			this.actImage = actImage;
		}
		public void setActIntro(String actIntro) {
			this.actIntro = actIntro;
		}
		public void setActTitle(String actTitle) {
			this.actTitle = actTitle;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setImg_big(String img_big) {
			this.img_big = img_big;
		}
		public void setImg_small(String img_small) {
			this.img_small = img_small;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public void setText(String text) {
			this.text = text;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		
		
	}
}

/*
 * Holds one shoe-history result for a user: a list of ProdShoes records, a UserInfo profile, a
 * MeasureData wrapper around one Measure of foot sizes, and an int count. The getters and setters
 * only store and return references, so a caller that edits the list from getHistory changes the
 * bean's own history. UserInfo, MeasureData and Measure are inner (non-static) classes, so each
 * needs an enclosing object. ProdShoes is static and can be built on its own.
 */
package com.solronor.ctmm.entity.model;

import java.util.List;

public class MealHistoryBean {
	/**
	 * Null until setHistory runs; the setter keeps the given list itself, not a copy.
	 */
	private List<ProdShoes> history;//历史鞋子
	private UserInfo info;//用户信息
	private MeasureData measure;//测量数据
	/**
	 * Defaults to 0 when never set; nothing here rejects a negative value.
	 */
	private int notUseCount;//未使用的美脚券数量

	public List<ProdShoes> getHistory() {
		return history;
	}

	public UserInfo getInfo() {
		return info;
	}

	public MeasureData getMeasure() {
		return measure;
	}

	public int getNotUseCount() {
		return notUseCount;
	}

	public void setHistory(List<ProdShoes> history) {
		this.history = history;
	}

	public void setInfo(UserInfo info) {
		this.info = info;
	}

	/**
	 * MeasureData is not static, so the argument must be created through a bean, as bean.new
	 * MeasureData().
	 */
	public void setMeasure(MeasureData data) {
		this.measure = data;
	}

	public void setNotUseCount(int notUseCount) {
		this.notUseCount = notUseCount;
	}

	/**
	 * Wraps a single Measure in its data field. Being inner, it can only be created through an
	 * existing MealHistoryBean.
	 */
	public class MeasureData{
		private Measure data;
		public Measure getData() {
			return data;
		}
		public void setData(Measure data) {
			this.data = data;
		}

		/**
		 * Inner class of MeasureData, so creating one needs a MeasureData instance, as
		 * measureData.new Measure(). Numeric fields default to 0 and strings to null until their
		 * setters run.
		 */
		public class Measure {
			/**
			 * Kept as plain text; no date parsing or format check happens here.
			 */
			private String createDate;
			private int footArch;//足弓
			private float footLength;
			private int footType;//足型类型
			private int footVarus;//脚跟内外旋
			private float instepHigh;
			private String mmCode;
			private float soleThickness;
			private float soleWidth;
			private String userCode;
			public String getCreateDate() {
				return createDate;
			}
			public int getFootArch() {
				return footArch;
			}
			public float getFootLength() {
				return footLength;
			}
			public int getFootType() {
				return footType;
			}
			public int getFootVarus() {
				return footVarus;
			}
			public float getInstepHigh() {
				return instepHigh;
			}
			public String getMmCode() {
				return mmCode;
			}
			public float getSoleThickness() {
				return soleThickness;
			}
			public float getSoleWidth() {
				return soleWidth;
			}
			public String getUserCode() {
				return userCode;
			}
			public void setCreateDate(String createDate) {
				this.createDate = createDate;
			}
			public void setFootArch(int footArch) {
				this.footArch = footArch;
			}
			public void setFootLength(float footLength) {
				this.footLength = footLength;
			}
			public void setFootType(int footType) {
				this.footType = footType;
			}
			public void setFootVarus(int footVarus) {
				this.footVarus = footVarus;
			}
			public void setInstepHigh(float instepHigh) {
				this.instepHigh = instepHigh;
			}
			public void setMmCode(String mmCode) {
				this.mmCode = mmCode;
			}
			public void setSoleThickness(float soleThickness) {
				this.soleThickness = soleThickness;
			}
			public void setSoleWidth(float soleWidth) {
				this.soleWidth = soleWidth;
			}
			public void setUserCode(String userCode) {
				this.userCode = userCode;
			}
		}
	}

	/**
	 * Inner profile class that needs an enclosing MealHistoryBean. Age defaults to 0, height and
	 * weight to 0.0 when unset, and sex is free text with no checks.
	 */
	public class UserInfo {
		private int age;
		private float height;
		private String sex;
		private String subaccountCode;
		private String userCode;
		private String userName;
		private float weight;
		public int getAge() {
			return age;
		}
		public float getHeight() {
			return height;
		}
		public String getSex() {
			return sex;
		}
		public String getSubaccountCode() {
			return subaccountCode;
		}
		public String getUserCode() {
			return userCode;
		}
		public String getUserName() {
			return userName;
		}
		public float getWeight() {
			return weight;
		}
		public void setAge(int age) {
			this.age = age;
		}
		public void setHeight(float height) {
			this.height = height;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}
		public void setSubaccountCode(String subaccountCode) {
			this.subaccountCode = subaccountCode;
		}
		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public void setWeight(float weight) {
			this.weight = weight;
		}
		
	}

	/**
	 * Static nested, so unlike the other nested types it can be created with new
	 * MealHistoryBean.ProdShoes() and added to the history list without an outer bean.
	 */
	public static class ProdShoes{
		private String createDate;
		private String productCode;
		private String productImg;
		private String productName;
		private String userCode;

		public String getCreateDate() {
			return createDate;
		}

		public String getProductCode() {
			return productCode;
		}

		public String getProductImg() {
			return productImg;
		}

		public String getProductName() {
			return productName;
		}

		public String getUserCode() {
			return userCode;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}

		public void setProductImg(String productImg) {
			this.productImg = productImg;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
	}
}

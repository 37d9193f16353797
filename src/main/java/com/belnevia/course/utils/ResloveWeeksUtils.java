/*
 * Turns week masks, where a '1' at position i selects week i+1, into week numbers or a readable
 * summary. Both converters zero the shared counter before countStr, which tallies into it.
 */
package com.belnevia.course.utils;

import java.util.Arrays;

public class ResloveWeeksUtils {
	/**
	 * Must be zeroed before each countStr call, or earlier counts leak into the result.
	 */
	private static int counter = 0;
	/**
	 * 处理周对应的数组返回有数据的下角标
	 * @param weeks
	 * @return
	 */
	public static int[] getWeeksIndex(String weeks){
		int[] indexArr;
		int indexPostion = 0;
		char m = '1';
		// Null, empty or 25 zeros give null; otherwise the 1-based weeks are returned, so 0101
		// gives [2, 4].
		if(weeks==null||weeks.length()==0||weeks.equals("0000000000000000000000000")){
			return null;
		}
		counter = 0;
		indexArr = new int[countStr(weeks,"1")];
		char[] charArr = weeks.toCharArray();
		int len = charArr.length;
		for(int i =0;i<len;i++){
			if(charArr[i]==m){
				indexArr[indexPostion]=i+1;
				indexPostion++;
			}
		}
		Arrays.sort(indexArr);
		return indexArr;
	}
	/**
	 * 处理周 目前分为周次判断，13、5
	 * @param weeks
	 * @return
	 */
	public static String resloveWeeks(String weeks){
			if(weeks==null||weeks.equals("0000000000000000000000000")){
				return "";
			}
			int i = 0;
			if(weeks.length()<25){
				//生成的字符串长度小于25 末尾补0
				int padLen = weeks.length();
				// Pads short masks with trailing zeros to 25 weeks.
				for(i=25;i>padLen;i--){
					weeks = weeks+"0";
				}
			}
			int mssss = 0;
			int sCount  = 0;
			int dCount = 0;
			String indexStr = "";
			String s = "";
			char m = '1';
			int indexPostion = 0;
			counter = 0;
			int[] indexArr;
			indexArr = new int[countStr(weeks,"1")];
			char[] charArr = weeks.toCharArray();
			int len = charArr.length;
			for(i =0;i<len;i++){
				if(charArr[i]==m){
					indexArr[indexPostion]=i+1;
					indexPostion++;
					// Even indexes are odd weeks. With 25 characters, 12 even weeks alone give the
					// double-week label and 13 odd weeks alone the single-week one.
					if(i%2==1){
						dCount++;
					} else {
						sCount++;
					}
				}
			}
			Arrays.sort(indexArr);
			if(charArr.length==dCount+sCount){
				return "1-25周";
			} else if(charArr.length/2==dCount&&sCount==0){
				return "2-24周(双周)";
			} else if(charArr.length/2+1==sCount&&dCount==0){
				return "1-25周(单周)";
			} 
			len = indexArr.length;
			for(i =0;i<len;i++){
				if(i==0){
					indexStr = String.valueOf(indexArr[i]);
				} else {
					indexStr = indexStr+","+String.valueOf(indexArr[i]);
				}
				if(i==len-1){  //倒数第一
					if(mssss>0){  //如果循环大于0
						if(s.length()==0){
							s = mssss+"-"+String.valueOf(indexArr[i]);
						} else {
							s = s+","+mssss+"-"+String.valueOf(indexArr[i]);
						}
					} else {
						if(s.length()==0){
							s = String.valueOf(indexArr[i]);
						} else {
							s = s+","+String.valueOf(indexArr[i]);
						}
					}
					mssss=0;
				} else if(i+1<len) { //防止数组下角标越界
					// mssss holds the first week of the current run, and 0 means no run, since
					// weeks start at 1. Weeks 1,2,3,5,12,13 become 1-3,5,12-13.
					if(indexArr[i+1]-indexArr[i]==1){
						//记录连续周次的起始周
						if(mssss==0)
							mssss=indexArr[i];
						continue;
					} else {
						if(mssss>0){
							if(s.length()==0){
								s = mssss+"-"+String.valueOf(indexArr[i]);
							} else {
								s = s+","+mssss+"-"+String.valueOf(indexArr[i]);
							}
						} else {
							if(s.length()==0){
								s = String.valueOf(indexArr[i]);
							} else {
								s = s+","+String.valueOf(indexArr[i]);
							}
						}
						mssss=0;
					}
				}
			}
			counter=0;
			int mDCount = countStr(s,",");
			counter=0;
			int mGCount = countStr(s,"-");
			//1-5,12,13
			if(mGCount-mDCount==1){
				return s+"周";
			} else {
				if(mDCount<4){
					return s+"周";
				} else {
					return indexStr+"周";
				}
			}
	}
	
	
	
	
	public static int countStr(String source,String target){
		// Recurses past each match. From zero, countStr("1011", "1") returns 3, and a missing
		// target returns 0.
		if(source.indexOf(target)==-1||source.indexOf(target)==-1){
			return 0;
		}
		counter++;
		countStr(source.substring(source.indexOf(target)+target.length()), target);
		return counter;
	}
}

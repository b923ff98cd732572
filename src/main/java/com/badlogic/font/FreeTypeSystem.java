/*
 * Keeps one FreeType generator, one BitmapFont and one string of already generated characters per
 * font name, all under the same index. Each font starts from a fixed ASCII set. addCheckFontString
 * reduces incoming text to unseen, deduplicated characters, feeds them to the generator and
 * replaces that index's BitmapFont with a new one. Callers holding a font from getBitmapFont must
 * fetch it again after a true result.
 */
package com.badlogic.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.freetype.FairyFreeType;
import com.zenvidex.Const.Const;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class FreeTypeSystem
{
	public String[] mapStr;
	private FairyFreeType[] generator;
	public BitmapFont[] bitmapFont;
	public FreeTypeSystem(String[] fontName, int initSize) {
		int size = fontName.length;
		mapStr = new String[size];
		generator = new FairyFreeType[size];
		bitmapFont = new BitmapFont[size];
		
		for (int i = 0; i < size; i++) {
			// The seed set is passed to init and also recorded, so later checks skip these
			// characters.
			mapStr[i]="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!`?'.,;:()[]{}<>|/@^$-%+=#_&~*\u007f";

			generator[i] = new FairyFreeType(Gdx.files.internal(Const.Root + fontName[i]));
			
			generator[i].init(initSize, false, mapStr[i]);	
			
			// Builds the first BitmapFont for this index through the same path each later
			// extension uses.
			addFontString(mapStr[i], i);
			
		}
		
	}
	
	
	public boolean addCheckFontString(String addStr, int FontType) {
		boolean add = false;
		String checkStr = checkAddStr(addStr, FontType);
		if(!checkStr.equals("")){//需要更新
			mapStr[FontType] = mapStr[FontType] + checkStr;
			addFontString(checkStr,FontType);
			add = true;
		}
		return add;
	}
	
	public void addFontString(String addStr, int FontType) {
		generator[FontType].AddString(addStr);
		FairyFreeType.FairyFreeTypeBitmapFontData data = generator[FontType].getFairyFreeTypeBitmapFontData();
		// A new BitmapFont wraps the regenerated data every time, so references taken earlier stop
		// reflecting added glyphs.
		bitmapFont[FontType] = new BitmapFont(data, data.getTextureRegion() , false);
	}
	
	public String checkAddStr(String addStr, int FontType) {
		String returnStr = "";
		// Example: with "ABC" mapped, "BAXX" dedups to "BAX" and yields "X". An empty piece from
		// split, if any, is contained in every string and so is dropped.
		addStr = this.removeDuplicateByLinkedHashSet(addStr);
		int count = addStr.length();
		for (int i = 0; i < count; i++) {
			String subStr = addStr.substring(i, i+1);
			if(!mapStr[FontType].contains(subStr))
			{
				returnStr += subStr;
			}
		}
		return returnStr;
	}
	
	public String rmRepeated(String s)
	{
		String str="";  
	    int len=s.length();  
	    int count=0;  
	    char[] se = new char[len];  
	    for(int i=0;i<len;i++){  
	        se[i]=s.charAt(i);  
	    }  
	    // Each duplicate is removed by shifting the rest left and counting it; k steps back to
	    // recheck the character shifted in, so "aab" becomes "ab".
	    for(int i=0;i<len;i++){  
	        for(int k=i+1;k<len-count;k++){  
	            if(se[i]==se[k]){  
	                for(int j=k;j<len-1;j++){  
	                    se[j]=se[j+1];  
	                }  
	                count++;  
	                k--;  
	            }  
	        }  
	    }  
	    for(int i=0;i<len-count;i++){  
	        str += String.valueOf(se[i]);  
	    }
	    return str;
	}
	
    public String removeDuplicateByLinkedHashSet(String str) {
    	String[] ss =str.split("");  //拆分为单个字符，按首次出现的顺序去重
        Set<String> set = new LinkedHashSet<String>();  
        iterate(set,ss,ss.length);  
        Iterator<String> iter = set.iterator();
        StringBuilder result = new StringBuilder();  
        while(iter.hasNext()){  
            result.append(iter.next());  
        }  
        return result.toString();  
    }  
    public void  iterate(Set<String> set,String[] ss,int len){  
     
        for (int i = 0; i < len; i++) {  
            if(!set.contains(ss[i])){  //判断每个字符没有在set中存在  
                set.add(ss[i]);//不存在就往set里放  
            }  
        }  
    }  
	
    
	public BitmapFont getBitmapFont(int FontType){
		return bitmapFont[FontType];
	}
}

/*
 * FairyAstar search node: G grows by 10 per step; H is ten times the absolute sum of the signed
 * gaps to FairyAstar's end.
 */
package com.zenvidex.Astar;

public class FairyNode {
	public int x,y;
	public int F,G,H;
	public FairyNode fatherNode;
	 
	public FairyNode(int y,int x,FairyNode node){
		fatherNode=node;
		this.x=x;
		this.y=y;
		H=getABS((FairyAstar.end_X-x+(FairyAstar.end_Y-y))*10);
		if(node==null) G=0;
		else G=fatherNode.G+10;
		F=H+G;
	 }
	
	 public static int getABS(int i) { 
	        int sign = i >> 31; 
	        return (i + sign)^sign;
	   } 

}

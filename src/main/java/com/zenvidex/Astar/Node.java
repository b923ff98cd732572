/*
 * Astar search node: G grows by 10 per step; F adds H, ten times the absolute sum of the signed
 * gaps to Astar's end.
 */
package com.zenvidex.Astar;

public class Node {
	public int x,y;
	public int F,G,H;
	public Node fatherNode;
	 
	public Node(int y,int x,Node node){
		fatherNode=node;
		this.x=x;
		this.y=y;
		H=getABS((Astar.end_X-x+(Astar.end_Y-y))*10);
		if(node==null) G=0;
		else G=fatherNode.G+10;
		F=H+G;
	 }
	
	 public static int getABS(int i) { 
	        int sign = i >> 31; 
	        return (i + sign)^sign;
	   } 

}

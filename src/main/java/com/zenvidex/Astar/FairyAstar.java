/*
 * Runs the same four-way A* search as Astar over map[y][x], but treats every non-zero cell as
 * walkable and returns the raw parent chain without dropping straight-line points. FairyNode reads
 * FairyAstar's own static end coordinates, so toAstar sets them before it builds the first node.
 */
package com.zenvidex.Astar;

import java.util.Vector;

/**
 * Like Astar, but cells with non-zero values can be walked, and the route is listed from the end
 * back, without the start.
 */
public class FairyAstar {

	/**
	 * Made anew by each call with one entry per map cell; entries past the route stay {0, 0}.
	 */
	private static int[][] path;
	private static Vector<FairyNode> open=new Vector<FairyNode>();
	private static Vector<FairyNode> close=new Vector<FairyNode>();
	static int end_Y=7;
	static int end_X=7;
	static int start_Y=6;
	static int start_X=1;
	private static int[] Fix_X={0,0,-1,1};
	private static int[] Fix_Y={-1,1,0,0};
	
	public static int[][] toAstar(int[][] map,int[] start,int[] end){
		open.removeAllElements();
		close.removeAllElements();
		path=new int[map.length*map[0].length][2];
		start_X=start[0]; start_Y=start[1];
		end_X=end[0]; end_Y=end[1];
		
		FairyNode node=null;
		open.add(new FairyNode(start_Y,start_X,node));
		
		while(!open.isEmpty()){
			node=FindMinNode();
			if(node.x==end_X&&node.y==end_Y){
				int a=0;
				// The start node is the only one with a null fatherNode, so stopping there leaves
				// it out; a start equal to the end returns only zeros.
				while(node.fatherNode!=null){
					path[a][0]=node.x;
					path[a][1]=node.y;
					node=node.fatherNode;
					a++;
				}
				break;
			}
			else {
				FindnewNode(node,map); 
			}
		}
		return path;
	}
	

	private static  void FindnewNode(FairyNode parent,int[][] map){
		int x,y;
		for(int i=0;i<4;i++){
			x=parent.x+Fix_X[i];
			y=parent.y+Fix_Y[i]; 
			// Width is taken from map[0], so the bounds checks treat every row as that long.
			if(x>=0&&y>=0&&y<map.length&&x<map[0].length){
					// A cell joins open only if it is walkable and not yet closed; an open cell
					// reached at a lower G is re-parented, so the chain follows the cheaper route.
					if(map[y][x]!=0&&!isCloseExist(y, x)){
						int num=isOpenExist(y, x);
						if(num!=-1){
							try{
							FairyNode candidate=new FairyNode(y,x,parent);
							FairyNode existing=open.get(num);
							if(existing.G>candidate.G){
								existing.G=candidate.G;
								existing.F=candidate.F;
								existing.H=candidate.H;
								existing.fatherNode=candidate.fatherNode;
							}
							}catch(Exception e){
								// open table was empty: add as a new node
								open.add(new FairyNode(y,x,parent));
							}
						}//对周边已经存在的数据
						else {
								open.add(new FairyNode(y,x,parent));
						}//未加入open表的数据
					} 			
			}
			
        }
	}
	
	private static boolean isCloseExist(int y,int x){
		boolean  exist=false;
		int size=close.size();
		if(size!=0){
			for(int a=0;a<size;a++){
				if(close.get(a).x==x&&close.get(a).y==y){
					return true;
				}
			}
		}
		else	exist=false;
		return exist;
	}
	
  private static int isOpenExist(int y,int x){
	int exist=-1;
	int size=open.size();
	if(size!=0) {
		for(int a=0;a<size;a++){
			try{
			if(open.get(a).x==x&&open.get(a).y==y){
				exist=a;
				break;	
			}		
				
			}catch(Exception e){}
	
		}
		return exist;
	}else return 0;
  }
  
  
  /**
   * Removes the open node with the lowest F, the earliest on a tie, and moves it to close; toAstar
   * checks that open is not empty before calling.
   */
  private static FairyNode FindMinNode(){
		int size=open.size();
		int minF=0;
		int NodeNum=0;
	
		if(size>0) minF=open.get(0).F;
		
		for(int a=1;a<size;a++){
			try{
				int paF=open.get(a).F;
				if(paF<minF){
					minF=paF;
					NodeNum=a;
				}
			}catch(Exception e){}
			
		}
		FairyNode node=open.get(NodeNum);
		
		open.remove(node);
		close.add(node);
		
		return node;
	}
}

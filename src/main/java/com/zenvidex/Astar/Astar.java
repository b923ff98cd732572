/*
 * Finds a four-way grid route with A* from start to end over a map indexed map[y][x], where cells
 * at or below zero are walkable, and returns only the start, the turning points and the end, start
 * first. The open and closed lists and the end coordinates are static, so they are shared by every
 * call, and Node reads the end coordinates while it is being built.
 */
package com.zenvidex.Astar;

import java.util.Vector;

public class Astar {

	private static int[][] path;
	private static Vector<Node> open=new Vector<Node>();
	private static Vector<Node> close=new Vector<Node>();
	static int end_Y=7;
	static int end_X=7;
	static int start_Y=6;
	static int start_X=1;
	/**
	 * Paired offsets for the four neighbours: up, down, left and right, with no diagonals.
	 */
	private static int[] Fix_X={0,0,-1,1};
	private static int[] Fix_Y={-1,1,0,0};
	
	public static int[][] toAstar(int[][] map,int[] start,int[] end){
		open.removeAllElements(); 
		close.removeAllElements();
		int leng=0;
		// The path buffer holds one entry per map cell, the most a path can take.
		path=new int[map.length*map[0].length][2];
		// start and end hold {x, y}; the end must be stored before the first Node is made, since
		// its constructor reads end_X and end_Y.
		start_X=start[0]; start_Y=start[1];
		end_X=end[0]; end_Y=end[1];
		
		Node node=null;
		open.add(new Node(start_Y,start_X,node));
		
		while(!open.isEmpty()){
			node=FindMinNode();
			// The route is written end first by following fatherNode links, and the start goes
			// last; if the end is never reached, leng stays 0 and an empty array is returned.
			if(node.x==end_X&&node.y==end_Y){
				leng=0;
				while(node.fatherNode!=null){
					path[leng][0]=node.x;
					path[leng][1]=node.y;
					node=node.fatherNode;
					leng++;
				}
				path[leng][0]=start_X;
				path[leng][1]=start_Y;
				leng++;
				break;
			}
			else {
				FindnewNode(node,map);
			}
		}
		return clearPoint(path,leng);
	}
	
    /**
     * Keeps a point only where both its x and its y differ from a neighbour, that is at a turn,
     * then reverses the order. Example: stored [(3,1),(2,1),(1,1),(1,0)] drops (2,1), leaving
     * (1,0),(1,1),(3,1).
     */
    public static int[][] clearPoint(int[][] path,int leng){
       int[][] rePath=new int[leng][2];
       int ind=0;
       for (int z=0;z<leng;z++) {
            if (z > 0 && z < leng - 1) {     //第一个和最后一个必须保留
                if ((path[z][0] != path[z - 1][0] || path[z][0] != path[z + 1][0]) && (path[z][1] != path[z - 1][1] || path[z][1] != path[z + 1][1])) {
                    rePath[ind] = path[z];
                    ind++;
                }
            } else {
                rePath[ind] = path[z];
                ind++;
            }

        }
	   int[][] newpath=new int[ind][2];
       for(int i=0;i<newpath.length;i++){
    	   for(int j=0;j<newpath[i].length;j++){
    		   newpath[i][j] = rePath[ind - i-1][j];
    	   }
       }
       return newpath;
    }

	private static  void FindnewNode(Node parent,int[][] map){
		int x,y;
		for(int i=0;i<4;i++){
			x=parent.x+Fix_X[i];
			y=parent.y+Fix_Y[i]; 
			if(x>=0&&y>=0&&y<map.length&&x<map[0].length){
					if(map[y][x]<=0&&!isCloseExist(y, x)){
						int num=isOpenExist(y, x);
						if(num!=-1){
							try{
							Node candidate=new Node(y,x,parent);
							Node existing=open.get(num);
							if(existing.G>candidate.G){
								existing.G=candidate.G;
								existing.F=candidate.F;
								existing.H=candidate.H;
								existing.fatherNode=candidate.fatherNode;
							}
							}catch(Exception e){
								// open table was empty: add as a new node
								open.add(new Node(y,x,parent));
							}
						}//对周边已经存在的数据
						else {
								open.add(new Node(y,x,parent));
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
   * A linear scan in which a tie keeps the earliest node.
   */
  private static Node FindMinNode(){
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
		Node node=open.get(NodeNum);
		
		open.remove(node);
		close.add(node);
		
		return node;
	}
}

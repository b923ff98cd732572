/*
 * Keeps BlockSprite objects in a doubly linked list threaded through their own pre and next
 * fields, with start as the head and size as a count. Add walks to the tail; remove, swap and
 * removeAll relink neighbours and clear the detached sprites' links.
 */
package com.zenvidex.sprite;

public class SpriteList {

	public BlockSprite start ;
	public int size ;
	
	public SpriteList(){
		
	}
	
	public SpriteList(BlockSprite b){
		start = b ;
		size ++ ;
	}
	
	/**
	 * Walks from start to the tail on every call, so each add takes time linear in the list
	 * length.
	 */
	public void add(BlockSprite block){
		if(start == null){
			start = block ;
		}else{
			BlockSprite end = getTail();
			end.next = block ;
			block.pre = end ;
		}
		size ++ ;
	}
	
	private BlockSprite getTail(){
		BlockSprite temp = null;
		temp = start ;
		if(temp.next != null){
			while(temp.next != null) {
				temp = temp.next;
			}
			return temp ;
		}else{
			return start ;
		}	
	}
	
	/**
	 * Only the head is matched with equals; any other sprite is unlinked through its own
	 * neighbours, so the caller must pass a sprite from this list, and size drops only if that
	 * sprite had a neighbour.
	 */
	public void remove(BlockSprite s){
		if(s == null||start == null){
			return ;
		}else{
			boolean noNeighbour = true;
			if(start.equals(s)){
				start = start.next ;
				if(start != null){
					start.pre = null ;
				}
				size -- ;
			}else{
				if(s.pre != null){
					noNeighbour = false ;
					s.pre.next = s.next;
				}
				if(s.next != null){
					noNeighbour = false ;
					s.next.pre = s.pre ;
				}
				if(!noNeighbour){
					size -- ;
				}
			}
			s.pre = null ;
			s.next = null ;
		}
	}
	
	/**
	 * Swaps A with B, the sprite that follows it.
	 */
	public void swap(BlockSprite A, BlockSprite B){
		// A's old predecessor is saved first because A.pre is overwritten below, and it decides
		// whether B becomes the new head.
		BlockSprite Apre = A.pre ;
		A.next = B.next ;
		if(B.next != null)
			B.next.pre = A ;
		B.next = A ;
		B.pre = Apre ;
		A.pre = B ;
		if(Apre != null)
			Apre.next = B ;
		else
			start = B ;
	}
		
	public void removeAll(){
		if(size == 0 || start == null){
			return ;
		}else{
			BlockSprite temp = start,temp1 = null;
			while(temp != null){
				temp1 = temp.next ;
				temp.pre = null ;
				temp.next = null ;
				temp = temp1 ;
			}
			start.pre = null ;
			start.next = null ;
			start = null ;
			size = 0 ;
		}
	}

}

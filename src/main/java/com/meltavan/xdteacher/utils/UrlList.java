/*
 * Generic list wrapper that adds neighbour lookup and truncation. getNext and getPre return the
 * element after or before an index, or null past either end. removeNextAll drops every element
 * after the first occurrence of a given value and leaves the list unchanged if the value is
 * absent.
 */
package com.meltavan.xdteacher.utils;

import java.util.ArrayList;

/*
* 对于一个数组的封装
* 目的查找下一个，上一个是否存在
* */
public class UrlList<T> {
	private ArrayList<T> mList = new ArrayList<>();
	public UrlList(){
		mList = new ArrayList<T>();
	}
	public ArrayList<T> getUrlList(){
		return mList;
	}
	public boolean add(T ss){
		return mList.add(ss);
	}
	public void set(int i,T ss){
		mList.set(i,ss);
	}
	public void add(int i,T ss){
		mList.add(i,ss);
	}
	public boolean remove(Object ss){
		return mList.remove(ss);
	}
	public boolean contains(Object ss){
		return mList.contains(ss);
	}
	public int size(){
		return mList.size();
	}
	public int indexOf(Object ss){
		return mList.indexOf(ss);
	}
	public T get(int i){
		return mList.get(i);
	}
	public T getNext(int index){
		// With size 3, getNext(2) returns null, and getNext(-1) returns get(0).
		return  index + 1 < size() ? get(index + 1) : null;
	}
	public T getPre(int index){
		// getPre(0) returns null, and getPre(2) returns get(1).
		return  index - 1 >= 0 ? get(index - 1) : null;
	}
	public void clear(){
		mList.clear();
	}
	public void removeNextAll(String URL){
		// For [a, b, c, d] with b, index is 1 and elements are removed from the end until the size
		// is 2, leaving [a, b]. Matching uses equals, so a String argument only finds elements
		// equal to it.
		int index = mList.indexOf(URL);
		if(index != -1){
			while(mList.size() > index + 1){
				mList.remove(mList.size() - 1);
			}
		}
	}
}

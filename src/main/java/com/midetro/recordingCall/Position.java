/*
 * Holds one list row's position, checked flag and call fields as strings, all set by the
 * constructor except num1.
 */
package com.midetro.recordingCall;

public class Position {
	int position;
	boolean ischeckedflag;
	String dur,id,date,dir;
	String num;long num1;
	 
	 Position(int pos,boolean flag,String id,String dur,String num,String dir,String date){
	  position=pos;
	  ischeckedflag=flag;
	  this.num=num;
	  this.dur=dur;
	  this.id=id;
	  this.date=date;
	  this.dir=dir;
	 }

	
	
}

package com.midetro.recordingCall;

/**
 * List item state: row position, checked flag and call fields kept as strings.
 */
public class Position {
	int position;
	boolean ischeckedflag;
	String dur,id,date,dir;
	String num;long num1;
	 
	 Position(int pos,boolean flag,String i1,String dd,String name,String dur,String date){
	  position=pos;
	  ischeckedflag=flag;
	  // The constructor arguments are stored under different names: name goes to num, dd to dur,
	  // and dur to dir.
	  this.num=name;
	  this.dur=dd;
	  this.id=i1;
	  this.date=date;
	  this.dir=dur;
	 }

	
	
}

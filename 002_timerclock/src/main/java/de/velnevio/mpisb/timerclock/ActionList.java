/*
 * Schedules timed actions and fires them as an elapsed-time count advances. addAction builds a
 * keep list of Vectors sorted by time, where each Vector holds every action that shares one time.
 * resetActionsForProc puts those same groups into a working list. procActions consumes groups from
 * the front of the working list once their time has been reached. Only the working list is
 * consumed, so a reset replays the whole schedule; a reset must come before the first procActions.
 */
package de.velnevio.mpisb.timerclock;

import java.util.LinkedList;
import java.util.Vector;

public class ActionList {

  // Actionable 객체들이 등록된다. 새로 등록하는 객체의 실행시각보다 같거나 
  // 늦은 것들은 해당하는 Vector에 Actionable객체를 등록하고, 그렇지 않은 
  // 경우는 중간에 새로운 Vector를 만들고 Actionable객체를 등록한다. 
  private LinkedList mActionKeepList = new LinkedList();
  
  // 실제 Actionable 객체를 실행하는 list 이다. 새로 resetActionForProc() 를 
  // 하면 keeplist에 등록된 Actionable객체가 schedule 되어야 한다. 
  // 그래서 keeplist를 카피하여 등록한다. 실행은 procActions() 를 호출하게 되면
  // 이 list에 있는 객체들을 simulation time에 따라서 실행하게 된다.
  private LinkedList mProcList = null;

  // 새로운 Actionable 객체를 실행할 수 있도록 처리한다. 기존의 실행되었던 
  // 것들은 pop 하고, keep list로부터 schedule할 것들을 처리할 수 있도록
  // procList를 만든다.
  public void resetActionsForProc() {

    Message.verboseOut("DEBUG: reset actions\n");

    // A fresh list drops any groups still pending from the previous run.
    mProcList = new LinkedList();

    for (int i=0; i < mActionKeepList.size(); i++) {
        Vector tmpVec = (Vector)mActionKeepList.get(i);
        mProcList.add(tmpVec);

        {
            Message.verboseOut("DEBUG: ");
            for (int j=0; j < tmpVec.size(); j++) {
                Actionable tmpAct = (Actionable)tmpVec.get(j);
                Message.verboseOut(" "+ tmpAct);
            }
            Message.verboseOut("\n");
        }
    }
  }


  // 실행할 Actionable객체를 등록한다. 실행시간을 기준으로 vector 에 나눠서
  // 관리 한다. linear search를 하므로 list가 길어질 경우 성능문제가 발생할 
  // 가능성이 크다. 
  public void addAction(Actionable act) {
    int vecsize = mActionKeepList.size();

    // Example: with groups at 10 and 20, adding 15 fails both tests at i=0 and at i=1 finds 15 <
    // 20, so a new group is inserted at index 1, giving 10, 15, 20; adding 10 joins the first
    // group; adding 30 passes every group and falls through to the end.
    for (int i=0; i < vecsize; i++) {
        Vector tmpvec = (Vector)mActionKeepList.get(i);
        Actionable tmpAct = (Actionable)tmpvec.get(0);
        if (act.getActionTime() < tmpAct.getActionTime() ) {
            Vector newVec = new Vector();
            newVec.add(act);
            mActionKeepList.add(i, newVec);
            return;
        }
        else if (tmpAct.getActionTime() == act.getActionTime()) {
            tmpvec.add(act);
            return;
        }
    }

    // if it has the out of range action
    Vector oorVec = new Vector();
    oorVec.add(act);
    mActionKeepList.add(oorVec);
  
  }


  // DisplayTime thread에 의하여 호출된다. 
  // 리스트의 맨 처음부터의 elapsed time과 비교한다. 만일 문제가 없으면 
  // 해당하는 action들의 doit() 를 호출하고 queue의 첫번째 vector를 삭제한다.
  public void procActions(long etime) {

    // Only checked when assertions are enabled; without them a missing reset surfaces as a
    // NullPointerException on the next line.
    assert ( mProcList != null );

    if (mProcList.size() == 0 )
        return;

    // Each pass fires one group, so a late call catches up: with groups at 10 and 20 and etime
    // jumping from 5 to 25, both fire in order within one call; fired groups are removed, so each
    // fires once per reset.
    while ( true ) {
        Vector actVec = (Vector)mProcList.get(0);
        
        Actionable tmpAct = (Actionable)actVec.get(0);

        // 아직 시간이 다 되지 않으면 모두 종료한다.
        if (tmpAct.getActionTime() > etime)
            return;

        for (int i=0; i < actVec.size(); i++) {
            Actionable act = (Actionable)actVec.get(i);
            act.doit();
            Message.verboseOut("DEBUG: fire action "+act+"\n");
        }
       mProcList.removeFirst();
       System.out.println(); 

       // Required because get(0) on an empty LinkedList throws.
       if (mProcList.size() == 0)
            break;
    }
  }

  /**
   * Returns the live keep list, not a copy.
   */
  public LinkedList peekSubmittedActions() {
    return mActionKeepList;
  }

  public String toString() {
    String msg = "ActionKeepList:";
    
    for (int i=0; i < mActionKeepList.size(); i++) {
        Vector actVec = (Vector)mActionKeepList.get(i);
        Actionable tmp = (Actionable)actVec.get(0);

        msg += "\n";
        msg += "elapsed time = " + tmp.getActionTime();
        msg += ", # of actions = " + actVec.size();

    }

    msg += "\nProcList is " + ( (mProcList==null)?"not ":"" ) + "initialized.";

    return msg;
  
  }

  public static void main(String[] args) {
    ActionList actList = new ActionList();

    actList.addAction(new AktionBeep(10));
    actList.addAction(new AktionBeep(10));
    actList.addAction(new AktionBeep(20));

    actList.resetActionsForProc();

   try {
        for (long etime=0; etime < 30; etime++) {
            System.out.println("etime = " + etime);
            actList.procActions(etime);
            Thread.sleep(200);
        }
         System.out.println("Reset the actions.");
         actList.resetActionsForProc();
        for (long etime=0; etime < 30; etime++) {
            System.out.println("etime = " + etime);
            actList.procActions(etime);
            Thread.sleep(200);
        }
    }
    catch (InterruptedException ie) {
       System.out.println(ie);
    } 
   
  }
}

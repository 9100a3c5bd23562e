/*
 * Holds the state array built by PhoneActivity.insertClientPool. When run, it calls
 * runInsertClientPool with those four entries, ignores run's own args and returns null.
 */
package com.brivomex.imaster.exhibit.phone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneInsertClosure extends AroundClosure {
    public PhoneInsertClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneActivity.runInsertClientPool((PhoneActivity)state[0], (String)state[1], (String)state[2], (JoinPoint) state[3]);
        return null;
    }
}

/*
 * Lets ClientPoolAspect's around advice run VistorFragment's insertClientPool body: the advice's
 * proceed calls run, which uses the arguments captured when this closure was built.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InsertClientPoolClosure extends AroundClosure {
    public InsertClientPoolClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used.
        Object[] state = this.state;
        // Index order is fixed by the args array built in VistorFragment.insertClientPool.
        VistorFragment.insertClientPoolBody((VistorFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}

/*
 * Runs a reflective method call as a blocking RPC. The method's a_2 annotation gives the operation
 * name, and the b_2 annotation marks a one-way call. Parameters go into a request of type e whose
 * bytes, with a per-instance message id, are passed to s. The reply bytes and generic return type
 * are then handed to d. The decoded result travels back through a per-thread slot.
 */
package com.alipay.android.a.a.a;

import android.os.Looper;

import com.alipay.c.a.a.a.a_2;
import com.alipay.c.a.a.a.b_2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class aj {
	private static final ThreadLocal<Object> a = new ThreadLocal<>();
	private static final ThreadLocal<Map<String, Object>> b = new ThreadLocal<>();
	private byte c = STATE_INIT;

	public final Object a(Method method, Object[] params) {
		// Only a thread whose looper is the main looper is rejected; worker threads without a
		// looper pass.
		boolean inMainThread = (Looper.myLooper() != null) && (Looper.myLooper() == Looper.getMainLooper());
		if (inMainThread){
			throw new IllegalThreadStateException("can't in main thread call rpc .");
		}
		
		a_2 operationType = method.getAnnotation(a_2.class);
		boolean isOneWay = method.getAnnotation(b_2.class) != null;

		Type resultType = method.getGenericReturnType();
		method.getAnnotations();

		// Both slots are cleared first so a void or failed call never returns a value left by an
		// earlier call on this thread.
		a.set(null);
		b.set(null);

		if (operationType == null) {
			throw new IllegalStateException("OperationType must be set.");
		}
		
		String op = operationType.a();
		// The counter starts at 0, so the first call on an instance gets id 1.
		int receivedMessageId = this.d.incrementAndGet();

		try {
			if (this.c == STATE_INIT) {
				com.alipay.android.a.a.a.a.f request = new com.alipay.android.a.a.a.a.e(receivedMessageId, op, params);
				if (b.get() != null) {
					request.a(b.get());
				}

				byte[] datas = request.a();
				
				s sender = new s(this.e.a, method, receivedMessageId, op, datas, isOneWay);
				byte[] responseBytes = (byte[]) sender.a();
				b.set(null);

				Object result = new com.alipay.android.a.a.a.a.d(resultType, responseBytes).a();

				// For void methods the slot stays null and null is returned.
				if (resultType != Void.TYPE) {
					a.set(result);
				}
			}
		} catch (c_2 e) {
			// The operation name is stamped onto the exception before it propagates.
			e.a = op;
			throw e;
		}
		
		return a.get();
	}

	private static final byte STATE_INIT = 0;
	private ah e;private AtomicInteger d;

	public aj(ah rpcConnector) {
		this.e = rpcConnector;
		this.d = new AtomicInteger();
	}
}

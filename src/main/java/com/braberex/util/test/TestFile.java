/*
 * Runs a list of Test objects against one shared Assertions and records a result for each.
 * Assertions keeps only running totals, so each test's assertion and error counts are deltas from
 * the totals after the previous executed test. A thrown exception becomes one failed assertion
 * holding the stack trace. Skipped tests leave their TestResult untouched.
 */
package com.braberex.util.test;

import com.braberex.std.Array;
import com.braberex.std.Std;
import com.braberex.system.StackTrace;

public class TestFile implements Test {

	String id;
	Array<Test> tests = new Array<Test>();
	Array<TestResult> results = new Array<TestResult>();
	
	public void addObject(Object obj) {
		// The cast throws ClassCastException if obj is not a Test; results stays index-aligned
		// with tests.
		Test t = (Test) obj;
		tests.push(t);
		results.push(new TestResult(t));
	}
	
	public void test(Assertions ass) {		
		int n0 = 0, errors0 = 0;
		for(int i = 0; i < tests.length(); i++) {
			Test t = tests.$(i);
			String id = t.getId();
			if (ass.ignoreTest(id, 1)) {
				Std.trace("Ignoring test: " + id);				
			}
			else {
				TestResult r = results.$(i);
				r.n = 1;
				r.errors = 0;			
				r.status = "ok";
				try {			
					t.test(ass);
					// Example: with errors0 at 3 and ass.errors at 5 after the test, the status
					// becomes failed and r.errors becomes 2.
					if (ass.errors - errors0 > 0){
						r.status = "failed";
					}
					r.errors = ass.errors - errors0;				
				} catch (java.lang.Throwable ex) {					
					ass.testAssert(false, StackTrace.getStackTrace(ex));
					r.errors = ass.errors - errors0;
					r.status = "failed";
				}
				r.n = ass.n - n0;	
				// The baselines move only after executed tests, since ignored tests do not change
				// the Assertions counters.
				n0 = ass.n;
				errors0 = ass.errors;
			}
		}		
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public int getLength() {
		return tests.length();
	}
	
	
	public Array<Test> getTests() {
		return tests;
	}
	
	public Array<TestResult> getResults() {
		return results;		
	}

}

/*
 * Loads XML test documents from a folder, turns each into a Test object through an Unserializer
 * built from a tag-to-class map, runs them, and writes an HTML report and an XML results file
 * under the output folder. Documents whose root is a configuration go into configs and run once
 * before the other tests. Every other document goes into tests, paired by index with a TestResult.
 * Before running, the results of an earlier run are read back from the XML file, so tests skipped
 * this time keep their old counts. Both report file names come from the qualified name built by
 * setName.
 */
package com.braberex.util.test;

import com.braberex.std.Array;
import com.braberex.std.Date;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.std.Std;
import com.braberex.std.StringBuf;
import com.braberex.std.StringTools;
import com.braberex.std.Xml;
import com.braberex.system.PropertiesTools;
import com.braberex.system.StackTrace;
import com.braberex.util.sys.Store;
import com.braberex.util.xml.WXmlUtils;

public class TestList 
{
	/**
	 * Maps XML tag names to the classes the unserializer creates; the constructor registers five
	 * tags, and addClass can add more or replace one.
	 */
	protected Hash<Class> classes;
	/**
	 * tests and results are parallel: results[i] belongs to tests[i], and executeFiltered pads
	 * results so that both have the same length.
	 */
	protected Array<Test> tests;
	protected Array<TestResult> results;
	protected Array<Test> configs;
	protected String name;
	protected String output;
	protected String htmlReport;
	/**
	 * Set by executeFiltered when any test it runs throws or counts errors, and read by
	 * raiseExceptionOnError.
	 */
	protected boolean failed;
	protected Object context;
	protected ConfigurationManager cm;
	/**
	 * When not null, executeFiltered runs only the test whose id equals this value.
	 */
	protected String debugTest;
	
	/**
	 * name plus optional suffixes taken from system properties; it is the base name of both report
	 * files.
	 */
	protected String qualifiedName;
	/**
	 * True once loadConfigs has run, so executeFiltered does not run the configurations again;
	 * resetTests clears it.
	 */
	protected boolean boolLoadCofigs;
	
	protected boolean onlyFailed = false;
	/**
	 * Tags whose child elements become setter calls instead of added children; null until the
	 * first tag is added.
	 */
	private Array<String> parametrizableElements;
	
	public TestList()
	{
		classes = new Hash<Class>();
		output = "results";
		addClass("test",TestFile.class);
		addClass("configuration",TestConfiguration.class);
		addClass("macro",TestMacro.class);
		addClass("param",TestParam.class);
		addClass("sequence",TestSequence.class);
		parametrizableElements = null;
		resetTests();
	}
	
	/**
	 * Discards loaded tests, configurations and results, and marks the configurations as not run;
	 * registered classes and parametrizable tags are kept.
	 */
	public void resetTests()
	{
		tests = new Array<Test>();
		results = new Array<TestResult>();
		configs = new Array<Test>();
		boolLoadCofigs = false;
	}
	
	/**
	 * Affects only unserializers created after this call, because createUnserializer reads the
	 * list each time it builds one.
	 */
	public void addParametrizableElement(String elementTag)
	{
		if (parametrizableElements == null)
		{
			parametrizableElements = new Array<String>();
		}
		parametrizableElements.push(elementTag);
	}
	
	public void loadTestList(String name, String folder)
	{
		loadTestListFiltered(name, folder, null);
	}
	
	/**
	 * Loads the test files of a test list filtered by the given set of test files.
	 * Tests are loaded from a folder.
	 * 
	 * @param name The test list name, used in the output report's file name.
	 * @param folder The folder to search for files containing the tests to load.
	 * @param testsToLoad The set of test files to load, or null to load all test files.
	 */
	public void loadTestListFiltered(String name, String folder, Array<String> testsToLoad)
	{
		this.setName(name);
		
		Store folderStore = Store.newStore(folder);
		String[] fileList = folderStore.list();
		if (fileList == null)
		{
			throw new Error("Couldn't open directory '" + folder + "' (searched from " + Store.getCurrentPath() + ") for test loading!");
		}
		
		// An empty filter is treated the same as no filter.
		boolean loadAllTests = (testsToLoad == null || testsToLoad.isEmpty$());
		
		int numLoadedTests = 0;
		for (int i = 0; i < fileList.length; i++)
		{
			if (StringTools.endsWith(fileList[i], ".xml"))
			{
				// For example, "login.xml" becomes "login", which is the form expected in
				// testsToLoad.
				String fileBasename = fileList[i].substring(0, fileList[i].length() - 4); // Remove ".xml".
				if (loadAllTests || testsToLoad.contains$(fileBasename))
				{
					loadTestImpl(folderStore, fileList[i]);
					++numLoadedTests;
				}
			}
		}
		
		// A name with no matching file, or a name listed twice, makes the counts differ; this is
		// only traced, and nothing is thrown.
		if (!loadAllTests && numLoadedTests != testsToLoad.length())
		{
			Std.trace("Warning: expected " + testsToLoad.length() + " test files but could only load " + numLoadedTests + "!");
		}
		else
		{
			Std.trace("Loaded " + numLoadedTests + " test files.");
		}
	}
	
	public void addClass(String tag, Class cls)
	{
		classes.set(tag,cls);
	}
	
	/**
	 * The name is kept only when the debug system property is exactly "true"; otherwise the call
	 * has no effect and all tests run.
	 */
	public void setDebugTest(String name)
	{
		String value = PropertiesTools.getSystemProperty("com.braberex.util.test.debug");
		if (value != null && value.equals("true"))
		{
			this.debugTest = name;
		}
	}
	
	public void loadConfigs() 
	{
		// Set before the loop, so it stays true even when a configuration throws.
		boolLoadCofigs = true;
		for (int i = 0; i < configs.length(); i++)
		{
			Test config = configs.$(i);
			
			Assertions assertions = new Assertions();
			assertions.setBaseDir(output);
			assertions.setContext(context);
			assertions.setConfigurationManager(cm);
			try
			{
				config.test(assertions);
			}
			catch (Throwable e)
			{
				// Any throwable from a configuration becomes a plain Error, which stops the
				// remaining configurations and the caller's execute.
				throw new Error("Test error");
			}
		}
	}
	
	public void execute()
	{
		executeFiltered(null);
	}
	
	/**
	 * Executes the tests and their sets of assertions filtered by the given assertions list.
	 * 
	 * @param assertsToRun The set of assertions to run, or null to run all assertions.
	 */
	public void executeFiltered(Array<String> assertsToRun)
	{
		int accumErrors = 0;
		int accumN = 0;
		double totalTime = 0;
		if (!boolLoadCofigs) loadConfigs();
		// Gives tests added since the last run a fresh TestResult and keeps the existing ones; for
		// example, 3 tests and 1 result create results for indexes 1 and 2.
		while (tests.length() > results.length())
		{
			Test t = tests.$(results.length());
			results.push(new TestResult(t));
		}
	
		// Must come after the padding, because getTestFrom returns results by test position.
		readXMLResult();
		
		StringBuf htmlOut = new StringBuf();
		htmlOut.add("<html><head>" +
				"<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" +
				"</head>");
		htmlOut.add("<style type=\"text/css\">pre { background-color: rgb(246, 248, 250); padding-left: 16px; margin-left: 32px; border-left: 4px ridge rgb(170, 50, 220, .6); }</style>");
		htmlOut.add("<body>");
		failed = false;
		for (int i = 0; i < tests.length(); i++)
		{
			Test test = tests.$(i);
			TestResult result = results.$(i);
			String id = test.getId();
			if (this.debugTest == null || this.debugTest.equals(id))
			{
				
	
				Assertions assertions = new Assertions();
				assertions.setOutputDir(id);
				assertions.setBaseDir(output);
				
				assertions.setContext(context);
				assertions.setConfigurationManager(cm);
				assertions.setId(id);
				assertions.setTestList(this);
				assertions.setOnlyFailed(isOnlyFailed());
				assertions.setAssertsToRun(assertsToRun);
	
				// An ignored test adds nothing to the HTML or the totals and keeps its earlier
				// result.
				if (assertions.ignoreTest(id, 0))
				{
					Std.trace("Ignoring test file: "+id);
					continue;
				}
				boolean ok;
				Date date0 = Date.now();
				
				try
				{
					test.test(assertions);
					ok = true;
				}
				catch (Throwable th)
				{
					htmlOut.add(StackTrace.getStackTrace(th));
					Std.trace(StackTrace.getStackTrace(th));
					ok = false;
				}
				Date date1 = Date.now();
				double milli = date1.getTime() - date0.getTime();
				Std.trace("Finished "+ test.getId()+ " in  "+milli+" ms");
				totalTime += milli;
				
				String status;
				// failed is reset only at the start of the run, so one failing test marks the
				// whole run as failed.
				if ( !ok || assertions.errors > 0) {
					status = "failed";
					failed = true;
				} else {
					status = "ok" ;
				}
				
				result.n = assertions.n;
				result.errors = assertions.errors;
				result.status = status;
				// The whole XML file is rewritten after every test, so a run that stops part way
				// leaves the finished results on disk.
				writeXMLReport();
				
				htmlOut.add("<b>" + id + "</b> ");
				
				if (status.equals("ok")) {
					htmlOut.add("<font color='green'>OK</font>");
				} else {
					htmlOut.add("<font color='red'>failed</font>");
				}
				
				accumErrors += assertions.errors;
				accumN += assertions.n;
				
				htmlOut.add(" " + assertions.errors + "/" + assertions.n + " ");
				htmlOut.add("<font color='#a0a0a0'>" + " " + milli + " ms</font>");
				htmlOut.add("<br>");
				// Each message collected by the assertions becomes one indented line; an empty
				// message is shown as "Undefined error".
				for (int j = 0; j < assertions.v.length(); j++)
				{
					String message = assertions.v.$(j);
					htmlOut.add("&nbsp;&nbsp;");
					if (message.length() > 0)
					{
						htmlOut.add(message);
					}
					else
					{
						htmlOut.add("Undefined error");
					}
					htmlOut.add("<br/>");
				}
			}
		}
		htmlOut.add("<br/>");
		htmlOut.add(accumErrors + " errors of " + accumN + " tests");
		htmlOut.add("<br/>");
		htmlOut.add("<font color='#a0a0a0'>Total time: " + totalTime + "ms.</font>");
		htmlOut.add("</body></html>");
		
		htmlReport = htmlOut.toString();
		
		// The HTML is also kept in htmlReport for getHtmlReport, so a null output still gives an
		// in-memory report.
		if (output != null) {
			Store storeOut = Store.newStore(output);
			storeOut.mkdirs();
			Std.trace("Output file: " + output + "/" + this.qualifiedName + ".html");
			Store htmlOutStore = Store.newStoreWithParent(storeOut, this.qualifiedName + ".html");
			htmlOutStore.write(htmlReport);
		}
	}
	
	
	/**
	 * The id is the file name with its ".xml" extension; only the root element's object is kept.
	 */
	private void loadTestImpl(Store parent, String name)
	{
		Std.trace("Loading " + name + "...");
		Store fileStore = Store.newStoreWithParent(parent, name);
		String content = fileStore.read();
		Xml xml = WXmlUtils.parseXML(content);
		Unserializer unserializer = createUnserializer();
		Test obj = (Test) unserializer.unserialize(xml);
		if (obj instanceof TestFile) 
		{
			TestFile tf = (TestFile) obj;
			Std.trace("Number of tests: " + tf.getLength());
		}
		obj.setId(name);
		if (obj instanceof TestConfiguration)
			configs.push(obj);
		else
			tests.push(obj);
	}
	public void addTest(Test obj) 
	{
		tests.push(obj);
	}
	
	/**
	 * The id becomes the list name instead of a file name, and a root that is not a TestFile makes
	 * the cast throw ClassCastException.
	 */
	public TestFile loadTest(String content)
	{
		Unserializer unserializer = createUnserializer();
		Xml xml = WXmlUtils.parseXML(content);
		Test obj = (Test) unserializer.unserialize(xml);
		obj.setId(name);
		return (TestFile) obj;
	}
	
	/**
	 * Meant to be called after execute; it throws when any test run in that call failed.
	 */
	public void raiseExceptionOnError() 
	{
		if (this.failed)
		{
			throw new Error("Failed test.");
		}
	}
	
	public void setContext(Object obj)
	{
		this.context = obj;
	}
	
	public void setConfigurationManager(ConfigurationManager cm)
	{
		this.cm = cm;
	}
	
	/**
	 * For example, name "core" with the properties set to "linux", "nightly" and "x" gives
	 * "core-linux.nightly-x"; a missing or empty property adds nothing.
	 */
	public void setName(String name)
	{
		this.name = name;
		
		qualifiedName = name;
		String vPlatform;
		vPlatform = PropertiesTools.getSystemProperty("com.braberex.util.test.qualifyPlatform");
		if ( vPlatform!= null && vPlatform.length() > 0 )
		{
			qualifiedName = qualifiedName + "-" + vPlatform;
		}
		String qualifier;
		
		qualifier = PropertiesTools.getSystemProperty("com.braberex.util.test.qualifyName");
		if ( qualifier != null && qualifier.length() > 0 )
		{
			qualifiedName = qualifiedName + "." + qualifier;
		}
		
		
		String vSuffix;
		vSuffix = PropertiesTools.getSystemProperty("com.braberex.util.test.qualifyNameSuffix");
		if ( vSuffix != null && vSuffix.length() > 0 )
		{
			qualifiedName = qualifiedName + "-" + vSuffix;
		}
		
	}
	
	public Array<Test> getTests()
	{
		return this.tests;
	}
	
	public void writeXMLReport()
	{
		if (output == null) return;
		Store storeOut = Store.newStore(output);
		storeOut.mkdirs();

		Store xmlOut = Store.newStoreWithParent(storeOut, this.qualifiedName + ".xml");
		xmlOut.write("<test-results>");
		// Writes every test, including ones not run, with its current result; it needs results at
		// least as long as tests, which the padding in executeFiltered ensures.
		for (int i = 0; i < tests.length(); i++)
		{
			Test test = tests.$(i);
			TestResult result = results.$(i);
			String id = test.getId();
			xmlOut.append("<test-result id=\"" + id + "\">");
			
			// For a test file, one nested test-result is written per sub-result before the file's
			// own counts; readXml reads these at level 1.
			if (test instanceof TestFile)
			{
				TestFile tf = (TestFile) test;
				Array<Test> subTests = tf.getTests();
				Array<TestResult> subResults = tf.getResults();
				for (int j = 0; j < subResults.length(); j++)
				{
					Test item = subTests.$(j);
					TestResult subResult = subResults.$(j);
					xmlOut.append("<test-result id=\"" + item.getId() + "\">");
					xmlOut.append("<ntests>" + subResult.n + "</ntests>");
					xmlOut.append("<nerrors>" + subResult.errors + "</nerrors>");
					xmlOut.append("<status>" + subResult.status + "</status>");
					xmlOut.append("</test-result>");
				}
			}
			xmlOut.append("<ntests>" + result.n + "</ntests>");
			xmlOut.append("<nerrors>" + result.errors + "</nerrors>");
			xmlOut.append("<status>" + result.status + "</status>");
			xmlOut.append("</test-result>");
		}
		xmlOut.append("</test-results>");
	}
	
	public void readXMLResult()
	{
		String fileName = output + "/" + this.qualifiedName + ".xml";
		Store xmlIn = Store.newStore(fileName);
		
		// With no earlier results file, the run starts with fresh results.
		if (!xmlIn.exists()) return;
		
		try {
			String content = xmlIn.read();
			Xml xml = Xml.parse(content);
			Xml elem = xml.firstElement();
			// The root test-results starts at level -1, so top-level test-result elements are at
			// level 0 and nested ones at level 1.
			readXml(elem, -1);
		} catch (Throwable th) {
			Std.trace("Error opening: " + fileName);  
			Std.trace(StackTrace.getStackTrace(th));
		}
	}
	
	private void readXml(Xml elem, int level)
	{
		String id = elem.get("id");
		// Other child elements, such as ntests, are skipped here; the root has no id, so
		// getTestFrom returns null for it.
		if (elem.nodeName.equals("test-result") || elem.nodeName.equals("test-results"))
		{
			TestResult t = getTestFrom(id, level);
			if (t != null)
			{
				t.n = Std.parseInt(readXmlText(elem, "ntests"));
				t.errors = Std.parseInt(readXmlText(elem, "nerrors"));
				t.status = readXmlText(elem, "status");
			}
			Iterator<Xml> it = elem.elements();
			while(it.hasNext())
			{
				Xml child = it.next();
				readXml(child,level +1);
			}
		}
	}
	
	private String readXmlText(Xml elem, String name) 
	{
		// Uses the first element with the given name that WXmlUtils finds among the element's
		// child nodes, or null when there is none.
		Array<Xml> obj = WXmlUtils.getElementsByTagName(elem.iterator(), name);
		if (obj == null || obj.length() == 0) return null;
		return WXmlUtils.getElementContent(obj.$(0));
	}
	
	/**
	 * Level 0 matches the ids of top-level tests; level 1 searches the sub-tests of each test file
	 * in order, and the first match wins; an empty id or a deeper level gives null.
	 */
	public TestResult getTestFrom(String id, int level)
	{
		String id0;
		if (id == null || id.length() == 0) return null;
		if( level > 1) return null;
		
		for (int i = 0; i < tests.length(); i++)
		{
			Test test = tests.$(i);
			id0 = test.getId();
			String id1;
			if (level == 0 && id0 != null && id.equals(id0))
			{
				return results.$(i);
			}
			if (level == 1)
			{
				TestFile tf = (TestFile) test;
				Array<Test> subTests = tf.getTests();
				Array<TestResult> subResults = tf.getResults();
				for (int j = 0; j < subTests.length(); j++)
				{
					Test t = subTests.$(j);
					id1 = t.getId();
					if (id1 != null && id.equals(id1))
					{
						return subResults.$(j);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * A new unserializer is built for each load; it shares the classes map, and it receives the
	 * context and every parametrizable tag.
	 */
	private Unserializer createUnserializer()
	{
		Unserializer unserializer = new Unserializer(classes);
		unserializer.setContext(context);
		if (parametrizableElements != null)
		{
			Iterator<String> it = parametrizableElements.iterator();
			while (it.hasNext())
			{
				unserializer.addParametrizedElement(it.next());
			}
		}
		return unserializer;
	}
	
	public boolean isOnlyFailed() {
		return onlyFailed;
	}

	public void setOnlyFailed(boolean onlyFailed) {
		this.onlyFailed = onlyFailed;
	}
	public void setOutputFolder(String output)
	{
		this.output = output;
	}
	
	public String getHtmlReport()
	{
		return htmlReport;
	}

}

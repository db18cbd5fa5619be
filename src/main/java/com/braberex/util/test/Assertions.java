/*
 * Collects assertion outcomes into counters and a list of HTML failure fragments, and writes
 * expected and computed artifacts to disk so the report can link to them. Each assertion method
 * increments n; on failure it increments errors and pushes one message into v. When basePath is
 * set, saveFile and saveImage allocate artifact paths through getFile under basePath/output/id,
 * using a process-wide counter as the file name. ignoreTest uses assertsToRun, onlyFailed and an
 * earlier TestList to decide which tests to skip. id goes into every message and path, so setId
 * should come before asserting.
 */
package com.braberex.util.test;

import com.braberex.std.Array;
import com.braberex.std.Std;
import com.braberex.std.StringTools;
import com.braberex.std.Xml;
import com.braberex.system.PropertiesTools;
import com.braberex.util.graphics.ImageBuilderInterface;
import com.braberex.util.graphics.ImageInterface;
import com.braberex.util.graphics.ImageTools;
import com.braberex.util.sys.Store;
import com.braberex.util.xml.WXmlUtils;

/**
 * Implementations of assertions for tests, for XML content, text content and images content.
 * It offers a minimal utility to report error information back to the calling test.
 */
public class Assertions
{
	/**
	 * Number of assertions run, passed ones included.
	 */
	public int n;
	/**
	 * Number of failed assertions; TestFile takes the difference before and after each test to
	 * give each test its own error count.
	 */
	public int errors;
	/**
	 * HTML fragments, one per failure or attachment, in the order they were recorded.
	 */
	public Array<String> v;
	/**
	 * Static, so file names stay distinct across all Assertions instances in the process; each
	 * getFile call uses up one value.
	 */
	static int counter = 0;
	public String id;
	public String output;
	public String basePath;
	/**
	 * getFile sets this and relativeFile as side effects, and saveFile and saveImage read them
	 * right afterwards, so both always describe the most recently allocated file.
	 */
	private String fullFile;
	private String relativeFile;
	private Object context;
	private TestList testList;
	private Array<String> assertsToRun;
	private ConfigurationManager cm;
	
	private boolean onlyFailed;
		
	private final String EXPECTED = "Expected";
	private final String COMPUTED_NOW = "Computed now";
	private final String DIFFERENCES = "Differences";
	
	public Assertions()
	{
		v = new Array<String>();
		output = ".";
		basePath = ".";	
		onlyFailed = false;
		assertsToRun = null;
	}
	
	public void setOutputDir(String output)
	{
		this.output = output;
	}
	
	public void setBaseDir(String basePath)
	{
		this.basePath = basePath;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * Main assertion method
	 * @param b Boolean value, if it is false it takes it as a failed assertion.
	 * @param message Message of the error to report.
	 */
	public void testAssert(boolean b, String message)
	{
		n++;
		if(!b)
		{
			errors++;
			// Unlike the other variants, which insert the message raw, this one HTML-escapes it
			// inside a pre element.
			v.push("For id=" + id + ". <pre>" + WXmlUtils.htmlEscape(message) + "</pre>");
		}
	}
	
	/**
	 * EPS assertions creation method
	 * @param expectedText Expected text
	 * @param computedText Computed test
	 * @param message Error message
	 */
	public void testAssertEps(String expectedText, String computedText, String message)
	{
		n++;
		// The check is exact string equality, so any single differing character counts as a
		// failure.
		if(!expectedText.equals(computedText))
		{
			errors++;
			// When basePath is null, no artifacts are written and the report gets only the
			// message.
			if (basePath != null)
			{
				String expected_path = saveFile(expectedText, ".eps");
				String computed_path = saveFile(computedText, ".eps");
				
				v.push("For id=" + id + ". " + message + " <a href='" + expected_path + "'>" + EXPECTED + "</a> <a href='" + computed_path + "'>" + COMPUTED_NOW + "</a>");
			}
			else
			{
				v.push("For id=" + id + ". " + message + "<br/>");
			}
		}	
		
	}
	
	/**
	 * PDF assertions creation method
	 * @param expectedText Expected text
	 * @param computedText Computed test
	 * @param message Error message
	 */
	public void testAssertPdf(String expectedText, String computedText, String message)
	{
		n++;
		if(!expectedText.equals(computedText))
		{
			errors++;
			if (basePath != null)
			{
				String expected_path = saveFile(expectedText, ".pdf");
				String computed_path = saveFile(computedText, ".pdf");
				
				v.push("For id=" + id + ". " + message + " <a href='" + expected_path + "'>" + EXPECTED + "</a> <a href='" + computed_path + "'>" + COMPUTED_NOW + "</a>");
			}
			else
			{
				v.push("For id=" + id + ". " + message + "<br/>");
			}
		}	
		
	}
	
	public void testAssertXML(String expectedText, String computedText, String first, String second, String message)
	{
		n++;				
		XmlComparer xc = new XmlComparer();
		Xml xml1 = WXmlUtils.parseXML(expectedText);
		Xml xml2 = WXmlUtils.parseXML(computedText);
		if (!xc.compare(xml1, xml2))
		{
			errors++;
			// first and second are used only to label the detail output; the comparison itself
			// works on the two parsed trees.
			String comparison = xc.detail(first, second);
			if (basePath != null)
			{				
				// Each saveFile call takes a new counter value, so the comparison page, the
				// expected XML and the computed XML land in three separate files.
				String comparison_path = saveFile(wrapHtml(comparison), ".html");
				
				String expected_path = saveFile(expectedText, ".xml");
				String computed_path = saveFile(computedText, ".xml");
				
				
				v.push("For id=" + id + ". " +
							message + 
							" <a href='" + comparison_path + "'>Comparison</a>" +
							" <a href='" + expected_path + "'>" + EXPECTED + "</a>" +
							" <a href='" + computed_path + "'>" + COMPUTED_NOW + "</a>");
			}
			else
			{
				v.push("For id=" + id + ". " + message + "<br/>" +								
						"<pre>" + comparison + "</pre><br/>"
						);
			}	
		}		
		
	}
	
	
	/**
	 * XML assertions creation method with PNG image in case of different semantics between XMLs.
	 * @param expectedRecognitionResult XML expected result test
	 * @param computedRecognitionResult XML computed result test
	 * @param expectedSemantics		   Ommatted semantics in expectedRecognitionResult comparison
	 * @param computedSemantics 	   Ommatted semantics in computedRecognitionResult comparison
	 * @param imgPath				   path of the image
	 * @param expectedContentMathml	   Expected content mathml
	 * @param computedGroundTruth	   Content Mathml Ground Truth
	 * @param message 				   Error message
	 * @return true	if recognition results are semantically different
	 */
	public boolean testAssertXMLvisual(String expectedRecognitionResult, String computedRecognitionResult, String expectedSemantics, String computedSemantics, String imgPath, String expectedContentMathml, String computedGroundTruth, String message) {
		n++;				
		XmlComparer xc = new XmlComparer();
		Xml xml1 = WXmlUtils.parseXML(expectedRecognitionResult);
		Xml xml2 = WXmlUtils.parseXML(computedRecognitionResult);	
		boolean semanticallyDifferent = false;
		
		if (!xc.compare(xml1, xml2))
		{
			errors++;
			String comparison = xc.detail(expectedSemantics, computedSemantics);
			if (basePath != null)
			{				
				String name1 = saveFile(wrapHtml(comparison), ".html");
				
				String expected_path = saveFile(expectedRecognitionResult, ".xml");
				String computed_path = saveFile(computedRecognitionResult, ".xml");
				
				// The visual page shows the source image and renders both MathML strings through
				// an external render service, URL-encoded into the query string.
				String imageAndRecognition = "<p>"+message+"</p><img src=\""+imgPath+"\">";
				imageAndRecognition += "<br><p>Recognition:  <img src=\"http://www.render-service.example/demo/editor/render.png?zoom=2.0&centerbaseline=false&mml="+StringTools.urlEncode(expectedContentMathml)+"\"></p>";
				imageAndRecognition += "<br><p>Ground-truth: <img src=\"http://www.render-service.example/demo/editor/render.png?zoom=2.0&centerbaseline=false&mml="+StringTools.urlEncode(computedGroundTruth)+"\"></p>";
				String visualInfo = saveFile(wrapHtml(imageAndRecognition),".html");
				
				v.push("For id=" + id + ". " +
							message + 
							" <a href='" + name1 + "'>Comparison</a>" +
							" <a href='" + expected_path + "'>" + EXPECTED + "</a>" +
							" <a href='" + computed_path + "'>" + COMPUTED_NOW + "</a>" +
							" <a href='" + visualInfo + "'>VisualInfo</a>");
						
			}
			else
			{
				v.push("For id=" + id + ". " + message + "<br/>" +								
						"<pre>" + comparison + "</pre><br/>"	);
			}
			// Becomes true exactly when the XML comparison fails, whether or not artifacts were
			// written.
			semanticallyDifferent = true;
		}	
		
		return semanticallyDifferent;	
	}

	private String wrapHtml(String html)
	{
		return "<html><head><META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body>" + html + "</body></html>";
	}
	
	private String saveFile(String content, String ext)
	{
		// Called for its side effects: it creates the folder and sets fullFile and relativeFile.
		// The returned relative path is what the report links use.
		getFile(ext);
		Store s = Store.newStore(fullFile);
		s.write(content);
		return relativeFile;
	}
	
	/**
	 * Images assertions creation method.
	 * @param ibi			   Image builder interface created by the caller test.
	 * @param file1		   Path of the expected image
	 * @param file2		   Path of the computed image
	 * @param message 		   Error message
	 */
	public void testAssertImages(ImageBuilderInterface ibi, String file1, String file2, String message)
	{
		n++;
		// Only the builder's first format is used, both for saving images and for choosing how
		// they are compared.
		String f = ibi.getFormats()[0];
		ImageTools it = new ImageTools(ibi);
		// When this property is "true", the computed image is stored as the expected one.
		String property = PropertiesTools.getSystemProperty("com.braberex.util.test.assertions.images.create");
		// An unset property, or any value other than exactly "true", leaves create off.
		boolean create = property != null && property.equals("true");
        Store stor2 = Store.newStore(file2);
        Store stor1 = Store.newStore(file1);
        ImageInterface img2 = stor2.exists()?it.loadFromFile(file2):null;
        ImageInterface img1 = stor1.exists()?it.loadFromFile(file1):null;
        // A missing computed file is checked first, so it is reported even in create mode; if the
        // expected image exists it is copied into the report.
        if (!stor2.exists()) {
        	errors++;
        	String s = "Missing file " + file2;
        	if (img1 != null)
        	{
        		String name = saveImage(it, img1);
                s += " " + htmlImage(f, name, EXPECTED);
        	}
            v.push(s);
            clearSafeImage(img1);
            clearSafeImage(img2);
            return;
        }
        // In create mode the computed image overwrites file1 and the assertion passes without any
        // comparison.
        if (create) {
        	it.saveToFile(img2, file1);
    		Std.trace("Output file: " + file1);
            clearSafeImage(img1);
            clearSafeImage(img2);
            return;
        }
        // At this point file2 exists; if file1 is missing, the computed image is saved and shown
        // in the report instead.
        if (!stor1.exists()) {
        	errors++;
        	String s = "Missing file " + file1;
        	if (img2 != null)
        	{
        		String name = saveImage(it, img2);
                s += " " + htmlImage(f, name, COMPUTED_NOW);
        	}
            v.push(s);
            clearSafeImage(img1);
            clearSafeImage(img2);
            return;
        }

     	
		boolean b = compareImages(it, img1, img2);
		if(!b)
		{
			errors++;
			// A null difference image is reported with the text "different sizes".
			ImageInterface img0 = it.difference(img1, img2);
			String img0Html;
			if (img0 != null) {
				String name0 = saveImage(it, img0);
				img0Html = htmlImage(f, name0, DIFFERENCES);	
				clearSafeImage(img0);
			} else img0Html = " different sizes ";
			
			// Both originals are reloaded from disk and copied into the output folder, so the
			// report links point inside that folder.
			String expected_path = saveImageFile(it, file1);
			String computed_path = saveImageFile(it, file2);	
	
			v.push("For id=" + id + ". " + message + img0Html + " " + htmlImage(f, expected_path, EXPECTED) + " " + htmlImage(f, computed_path, COMPUTED_NOW));
		}	
		// Loaded images are destroyed on every exit path, the early returns above included.
		clearSafeImage(img1);
		clearSafeImage(img2);
	}
	
	private String htmlImage(String format, String name, String title) {
		// Only PNG is embedded inline; any other format becomes a plain link.
		if (format.equals("png")) return "<img style=\"border:1px solid #d0d0d0\" src='" + name + "' title='" + title + "'/>";
		else return "<a title='" + title + "' href='" + name + "'/>file</a>";
	}
	
	private String saveImage(ImageTools it, ImageInterface img) {
		String ext = "." + it.getImageBuilderInterface().getFormats()[0];
		it.saveToFile(img, getFile(ext));
		return relativeFile;
	}
	
	private String saveImageFile(ImageTools it, String name) {
		ImageInterface img = it.loadFromFile(name);
		String fileName = saveImage(it, img);
		clearSafeImage(img);
		return fileName;
	}
	
	public String getFile(String ext)
	{
		String folder = basePath + "/" + output + "/" + id; 
		Store s = Store.newStore(folder);
		s.mkdirs();
		// Example: basePath ".", output "out", id "t1", counter 7 and ext ".png" give fullFile
		// "./out/t1/7.png" and relativeFile "out/t1/7.png".
		fullFile = basePath + "/" + output + "/" + id + "/" + counter + ext;
		relativeFile = output + "/" + id + "/" + counter + ext;
		counter++;
		return fullFile;
	}
	
	public void addError(String s)
	{
		errors++;
		v.push(s);
	}
	
	public void testCount()
	{
		n++;
	}
	
	public String getRelativeFile() {
		return relativeFile;
	}
	
	private boolean compareImages(ImageTools it, ImageInterface img1, ImageInterface img2) {
		String fmt = it.getImageBuilderInterface().getFormats()[0];
		
		// PNG goes through ImageTools.compare. Other formats are re-encoded and compared byte by
		// byte, and a length mismatch fails at once.
		if (fmt.equals("png")) return it.compare(img1, img2);
		
		byte[] b1 = img1.save(fmt).getData();
		byte[] b2 = img2.save(fmt).getData();
		if (b1.length != b2.length) return false;
		for (int i=0; i<b1.length; i++) {
			if (b1[i] != b2[i]) return false;
		}
		return true;
	}
	
	private void clearSafeImage(ImageInterface img) {
		if (img != null) img.destroy();
	}
	
	
	public Object getContext()
	{
		return context;
	}

	public void setContext(Object context)
	{
		this.context = context;
	}

	public ConfigurationManager getConfigurationManager() {
		return cm;
	}

	public void setConfigurationManager(ConfigurationManager cm) {
		this.cm = cm;
	}

	public TestList getTestList() {
		return testList;
	}
	public void setTestList(TestList testList) {
		this.testList = testList;
	}

	public void setAssertsToRun(Array<String> asserts) {
		this.assertsToRun = asserts;
		
	}
	public boolean ignoreTest(String testId, int testType) {
		// TestFile passes type 1, and only for that type is the assertsToRun filter applied; a
		// null list runs every test.
		if (testType == 1)
		{
			if ((assertsToRun != null) && (!assertsToRun.contains$(testId)))		
				return true;	
		}
		
		// With onlyFailed set, a test is skipped only when the earlier results record it with
		// status "ok"; unknown tests and tests without a status still run.
		if (!isOnlyFailed()) return false;
		if (testList == null) return false;
		TestResult tr = testList.getTestFrom(testId,testType);
		if ((tr == null) || (tr.status == null)) return false;
		return tr.status.equals("ok");
	}

	public boolean isOnlyFailed() {
		return onlyFailed;
	}

	public void setOnlyFailed(boolean onlyFailed) {
		this.onlyFailed = onlyFailed;
	}
	
	/**
	 * Adds a link attachment to the output report.
	 * @param title		Link title.
	 * @param url		Link url.
	 */
	public void addAttachment(String title, String url) {
		// Drops everything up to and including the first slash, so "out/a.html" becomes "a.html";
		// with no slash, indexOf gives -1 and the whole url is kept.
		url = Std.substr(url, url.indexOf("/")+1);		
		v.push("<a href=\"" + url + "\">" + title + "</a>");
	}
}

package com.u7.util.templateHandler;

import com.u7.copyright.U7Copyright;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds a template body with named fields and named sections. Plain templates mark fields as
 * [[name]] and sections as [[:name]] … ]]:name on their own lines. Java templates wrap the same
 * markers in block comments so the file still compiles.
 */
@U7Copyright
public class Template {

	final String leftDelimiter;
	final String rightDelimiter;
	
	final String openSectionDelimiterStart;
	final String closeSectionDelimiterStart;
	final String endOfSectionNameDelimiter;
	

	final boolean enableAutomaticLeftMarginForSlashSlashReplacements;
	final boolean javaBasedTemplate;

	
	final int leftDelimiterLength;
	final int rightDelimiterLength;

	String templateFile; // just used for error messages, can be null if not
							// used
	String body;

	public static void main(String[] args) throws IOException {

		Template t = new Template("/Users/exampleuser/templates/test1.txt");

		p("Initial field count: " + t.getRemainingFieldCount());

		t.setField("firstName", "Joe");

		t.assertFilledIn();
		p("" + t.getBody());


	}

	static void p(String s) {
		System.out.println(s);
	}

	/**
	 * A path ending in ".java" selects the block-comment delimiters.
	 */
	public Template(String templateFile) throws IOException {
		this(gg.getStringFromFile(templateFile),templateFile.endsWith(".java"), templateFile);
	}

	/*
	 * Note: it's up to the caller to determine whether a Template should "fail" when there are remaining fields in the template
	 * before saving/writing to file.
	 */

	public Template(String _body, boolean _javaBasedTemplate) {
		this(_body, _javaBasedTemplate, null);
	}

	public Template(String _body, boolean _javaBasedTemplate, String _fileName) {
		

		templateFile = _fileName;
		javaBasedTemplate = _javaBasedTemplate;
		body = _body;

		if (_javaBasedTemplate) {
			leftDelimiter = "/*[[*/";
			rightDelimiter = "/*]]*/";
			openSectionDelimiterStart = "/*[[:";
			closeSectionDelimiterStart = "/*]]:";
			endOfSectionNameDelimiter = "*/\n";
			enableAutomaticLeftMarginForSlashSlashReplacements = true;
		} else {
			leftDelimiter = "[[";
			rightDelimiter = "]]";
			openSectionDelimiterStart = "[[:";
			closeSectionDelimiterStart = "]]:";
			endOfSectionNameDelimiter = "\n";
			enableAutomaticLeftMarginForSlashSlashReplacements = false;

		}

		leftDelimiterLength = leftDelimiter.length();
		rightDelimiterLength = rightDelimiter.length();
	}

	public void assertFilledIn() {

		if (getRemainingFieldCount() != 0) {
			throw new Error("Template not completely filled in: " + body);
		}

	}

	/**
	 * Replaces every occurrence, one per pass, and throws an Error if there was none. Each pass
	 * rescans from the start of the body, so text inserted by an earlier pass is searched too.
	 */
	public void setField(String fieldName, String content) {

		int count = 0;
		String fieldString = leftDelimiter + fieldName + rightDelimiter;

		while (___setField(fieldString, content)) {
			count++;
		}

		if (count == 0)
			throw new Error("Template field not found (" + fieldName
					+ ") in template file: " + templateFile);

	}
	/**
	 * Replaces only the first occurrence and returns false once none is left.
	 */
	private boolean ___setField(String fieldString, String content) {

		int i = body.indexOf(fieldString);

		if (i == -1)
			return false;

		String firstPart = body.substring(0, i);
		String lastPart = body.substring(i + fieldString.length());

		body = firstPart + content + lastPart;

		return true;

	}

	/**
	 * Counts left delimiters that have a matching right delimiter. A left delimiter with nothing
	 * after it to close it throws an Error instead of being counted.
	 */
	public int getRemainingFieldCount() {

		

		String s = body;
		int count = 0;

		while (true) {
			int i = s.indexOf(leftDelimiter);

			if (i == -1)
				break;

			i = s.indexOf(rightDelimiter, i + 1);

			if (i == -1) {
				throw new Error("Unterminated field in template file: "
						+ templateFile);
			}
			count++;

			s = s.substring(i + 2);

		}

		return count;
	}

	public Set<String> bulkReplace(Map<String, ? extends Object> contentByFieldName) {
		return bulkReplace(contentByFieldName, false);
	}

	/*
	 * This will try to match up field contents by name and replace them all
	 * efficiently (i.e. done in only one pass through whole body of template).
	 * If a field does not have a corresponding content value it will be left in
	 * the body.
	 * Method will return a set of the field names from the template that did not have
	 * a corresponding content value in the map -- these fields were NOT substituted! 
	 * If all fields in the template were replaced, then null is returned instead.
	 *  
	 * Also - commented out fields will be replaced if present
	 */
	public Set<String> bulkReplace(Map<String, ? extends Object> contentByFieldName, boolean verbose) {

		Map<String, Integer> nonReplacedSymbols = null;
		/*
		 * map to track *which* field name -> index into string were *not*
		 * replaced in body
		 */

		Map<Integer, FieldTargetArea> fieldsByLocation = getFieldsByLocation();

		StringBuilder newBody = new StringBuilder();
		int nextIndexToCopy = 0;

		// fieldsByLocation is a TreeMap, so fields come in ascending position and nextIndexToCopy
		// never passes startOfDelimiter.
		for (Map.Entry<Integer, FieldTargetArea> e : fieldsByLocation.entrySet()) {

			int startOfDelimiter = e.getKey();
			FieldTargetArea target = e.getValue();
			String field = target.getField();

			// A missing key and a null value are treated alike: the field stays in the body and
			// its name is reported.
			Object contentValue = contentByFieldName.get(field);

			if (contentValue == null) {

				if (verbose) {
					p("field \"" + field + "\" at " + startOfDelimiter
							+ " NOT replaced");
				}

				if (nonReplacedSymbols == null)
					nonReplacedSymbols = new LinkedHashMap<String, Integer>();

				// A name missed several times is reported once. It keeps the order of its first
				// miss, but the stored position is that of its last miss.
				nonReplacedSymbols.put(field, startOfDelimiter);

				// body still contains the field, and we already copied
				// everything up to
				// this point
				// so nothing else to do in this case -- we'll just copy it later
				// when
				// copying over the rest of the body string

				continue;
			}

			// otherwise we will replace this field with the corresponding
			// content value

			String content = contentValue.toString();

			assert nextIndexToCopy < body.length();
			assert startOfDelimiter < body.length();
			assert nextIndexToCopy >= 0;
			assert startOfDelimiter >= 0;
			assert startOfDelimiter >= nextIndexToCopy: "" + startOfDelimiter + " < " + nextIndexToCopy;

			newBody.append(body, nextIndexToCopy, startOfDelimiter);

			if (target.shouldIndentContent()) {
				String indent = target.getFieldIndentString();
				content = content.replace("\n", "\n" + indent);
			}

			newBody.append(content);

			// Skips to the end of the right delimiter. Any text between a name cut at a newline
			// and the right delimiter is replaced as well.
			nextIndexToCopy = target.getIndexOfRightDelimiterEnd();

			if (verbose) {
				p("field \"" + field + "\" at " + startOfDelimiter
						+ " was replaced");
			}

		}

		if (nextIndexToCopy < body.length()) {
			newBody.append(body.substring(nextIndexToCopy));
			nextIndexToCopy = body.length();
		}

		assert nextIndexToCopy == body.length();

		body = newBody.toString();

		// Returns null rather than an empty set when every field was filled.
		if (nonReplacedSymbols == null)
			return null;

		return nonReplacedSymbols.keySet();

	}
	

	/**
	 * Deletes every field together with its delimiters. The content is empty, so the indent step
	 * has nothing to change.
	 */
	public void removeAnyRemainingFields() {
		
		Map<Integer, FieldTargetArea> fieldsByLocation = getFieldsByLocation();

		StringBuilder newBody = new StringBuilder();
		int nextIndexToCopy = 0;

		for (Map.Entry<Integer, FieldTargetArea> e : fieldsByLocation.entrySet()) {

			int startOfDelimiter = e.getKey();
			FieldTargetArea target = e.getValue();

			// every remaining field is replaced with empty content

			String content = "";

			assert nextIndexToCopy < body.length();
			assert startOfDelimiter < body.length();
			assert nextIndexToCopy >= 0;
			assert startOfDelimiter >= 0;
			assert startOfDelimiter >= nextIndexToCopy: "" + startOfDelimiter + " < " + nextIndexToCopy;

			newBody.append(body, nextIndexToCopy, startOfDelimiter);

			if (target.shouldIndentContent()) {
				String indent = target.getFieldIndentString();
				content = content.replace("\n", "\n" + indent);
			}

			newBody.append(content);

			nextIndexToCopy = target.getIndexOfRightDelimiterEnd();

		}

		if (nextIndexToCopy < body.length()) {
			newBody.append(body.substring(nextIndexToCopy));
			nextIndexToCopy = body.length();
		}

		assert nextIndexToCopy == body.length();

		body = newBody.toString();
		
	}

	/*
	 * Return a sorted map with the location of each field in the main string
	 * as keys and the field target areas as values.
	 * 
	 */
	public Map<Integer, FieldTargetArea> getFieldsByLocation() {
		// Keyed by the start of each left delimiter. Scanning resumes after each right delimiter,
		// so fields never nest, and a left delimiter inside a span becomes part of that field's
		// name.
		Map<Integer, FieldTargetArea> fieldsByLocation = new TreeMap<Integer, FieldTargetArea>();

		int currentLocation = 0;

		while (true) {

			int i = body.indexOf(leftDelimiter, currentLocation);
			

			if (i == -1)
				break;

			// Searching past the whole left delimiter keeps it from matching itself. For "[[]]"
			// this gives j = i + 2 and an empty name.
			int j = body.indexOf(rightDelimiter, i + leftDelimiterLength);

			if (j == -1)
				throw new Error("UnMatched left delimiter (" + leftDelimiter
						+ ") at " + i);

			int ii = i + leftDelimiterLength;
			int k = body.indexOf("\n", ii);
			int jj;
			
			// the field name ends at the right delimiter or at the first newline, whichever comes first
			if(k == -1 || k > j) jj = j;
			else jj = k;
				
			
			String fieldString = body.substring(ii, jj);
			String fieldIndentString;
			if (fieldString.startsWith("//")) {
				// field is at least *partially* commented out, thus we have to deal with
				// indenting subsequent lines with this field-indent string
				int prevNewLineOrStartOfFile = body.lastIndexOf('\n', i);
				fieldIndentString = body.substring(prevNewLineOrStartOfFile + 1, i);
				
			} else {
				fieldIndentString = null;
			}
			FieldTargetArea f = new FieldTargetArea(i, j,fieldString, fieldIndentString);
			
			fieldsByLocation.put(f.getIndexOfLeftDelimiterStart(), f);

			currentLocation = j + rightDelimiterLength;
		}

		return fieldsByLocation;
	}

	/**
	 * Sorted by field name. Each count is the number of times that name appears.
	 */
	public Map<String, Integer> getFieldsWithCounts() {

		Map<String, Integer> fieldsWithCounts = new TreeMap<String, Integer>();

		Map<Integer, FieldTargetArea> fieldsByLocation = getFieldsByLocation();

		for (FieldTargetArea field : fieldsByLocation.values()) {

			Integer count = fieldsWithCounts.get(field.getField());

			if (count == null)
				count = 0;

			count++;

			fieldsWithCounts.put(field.getField(), count);
		}

		return fieldsWithCounts;
	}

	public String getBody() {
		return body;
	}

	/**
	 * Strips at most one trailing "\n".
	 */
	public void removeTrailingNewLine() {
		if (body.endsWith("\n"))
			body = body.substring(0, body.length() - 1);
	}

	
	public SectionInfo getSection(String name) {
		return getSectionsByName().get(name);
	}
	/**
	 * An open marker pairs with the first later close marker of the same name; close markers with
	 * other names are skipped. Scanning resumes after the matched close marker, so sections that
	 * open inside it are not listed. An open marker with no such close marker is not listed.
	 */
	public Map<String, SectionInfo> getSectionsByName() {

		Map<String, SectionInfo> sectionsByName = new LinkedHashMapWithNoDuplicatesAllowed<String, SectionInfo>();

		for (int i = 0; i < body.length();) {

			int indexOfOpenSectionDelimiterStart = body.indexOf(
					openSectionDelimiterStart, i);

			if (indexOfOpenSectionDelimiterStart == -1) {
				break;
			}

			int startOfOpenNameIndex = indexOfOpenSectionDelimiterStart
					+ openSectionDelimiterStart.length();

			int endOfOpenNameIndex = body.indexOf(endOfSectionNameDelimiter,
					startOfOpenNameIndex);

			// The open marker's name must be ended by endOfSectionNameDelimiter.
			assert endOfOpenNameIndex != -1;

			String openName = body
					.substring(startOfOpenNameIndex, endOfOpenNameIndex);

			// Without a matching close marker, scanning resumes after this open marker's name.
			i = endOfOpenNameIndex + 1;

			for (int j = endOfOpenNameIndex + 1; j < body.length();) {

				int indexOfCloseSectionDelimiterStart = body.indexOf(
						closeSectionDelimiterStart, j);

				if (indexOfCloseSectionDelimiterStart == -1) {
					break;
				}

				int startOfCloseNameIndex = indexOfCloseSectionDelimiterStart
						+ closeSectionDelimiterStart.length();

				int endOfCloseNameIndex = body.indexOf(
						endOfSectionNameDelimiter, startOfCloseNameIndex);

				assert endOfCloseNameIndex != -1;

				String closeName = body.substring(startOfCloseNameIndex,
						endOfCloseNameIndex);

				if (openName.equals(closeName)) {

					int sectionBodyStart = endOfOpenNameIndex
							+ endOfSectionNameDelimiter.length();

					// The body ends just after the last newline before the close marker, so text
					// before the marker on its line is left out.
					int sectionBodyEnd = body.lastIndexOf("\n", indexOfCloseSectionDelimiterStart)+1;

					assert sectionBodyEnd > 0;
					
					String sectionBody = body.substring(sectionBodyStart,
							sectionBodyEnd);

					// Starting at the beginning of the marker's line means a replacement also
					// removes the marker's indentation.
					int allInclusiveSectionStart = findStartOfLine(indexOfOpenSectionDelimiterStart);
					// Includes the close marker's trailing delimiter, so the whole closing line is
					// covered.
					int allInclusiveSectionEnd = endOfCloseNameIndex
							+ endOfSectionNameDelimiter.length();

					assert allInclusiveSectionEnd >= endOfCloseNameIndex;

					sectionsByName.put(openName,
							new SectionInfo(openName,
							/* all inclusive section start */allInclusiveSectionStart,
							/* all inclusive section end */allInclusiveSectionEnd,
							/* body start */sectionBodyStart,
							/* body end */sectionBodyEnd,
							/* the section body */sectionBody));

					i = endOfCloseNameIndex + 1;
					break;
				} else {

					j = endOfCloseNameIndex + 1;
				}
			}
		}

		return sectionsByName;

	}

	/**
	 * Returns the index just after the previous newline, or 0 on the first line.
	 */
	private int findStartOfLine(int index) {
		
		if(index == 0) return 0;
		
		for(int i = index-1; i >= 0; i--) {
			if(body.charAt(i) == '\n') return i+1;
		}
		
		
		return 0;
	}

	/**
	 * Offsets refer to the body as it was when the section was scanned. They are stale once the
	 * body changes.
	 */
	public static class SectionInfo {
		final String name;
		final int allInclusiveSectionStart;
		final int allInclusiveSectionEnd;
		final int sectionBodyStartIndex;
		final int sectionBodyEndIndex;
		final String sectionBody;

		public SectionInfo(String _name, int _allInclusiveSectionStart,
				int _allInclusiveSectionEnd, int _sectionBodyStartIndex,
				int _sectionBodyEndIndex, String _sectionBody) {
			
			assert _allInclusiveSectionStart < _sectionBodyStartIndex;
			assert _allInclusiveSectionEnd > _sectionBodyEndIndex: _allInclusiveSectionEnd + " : " + _sectionBodyEndIndex;
			
			name = _name;
			allInclusiveSectionStart = _allInclusiveSectionStart;
			allInclusiveSectionEnd = _allInclusiveSectionEnd;
			sectionBodyStartIndex = _sectionBodyStartIndex;
			sectionBodyEndIndex = _sectionBodyEndIndex;
			sectionBody = _sectionBody;
		}

		public String getName() {
			return name;
		}

		public int getSectionBodyStartIndex() {
			return sectionBodyStartIndex;
		}

		public int getSectionBodyEndIndex() {
			return sectionBodyEndIndex;
		}

		public String getSectionBody() {
			return sectionBody;
		}

		@Override
		public String toString() {
			return sectionBody;
		}
	}

	/**
	 * Replaces the section together with both marker lines. The section must have been found in
	 * the current body.
	 */
	public void replaceSectionWith(SectionInfo section, String s) {

		body = body.substring(0, section.allInclusiveSectionStart) + s
				+ body.substring(section.allInclusiveSectionEnd);

	}
	/**
	 * Scans again, so the offsets match the current body.
	 */
	public void replaceSectionWith(String sectionName, String s) {

		Map<String, Template.SectionInfo> sectionsByName = getSectionsByName();
		Template.SectionInfo section = sectionsByName.get(sectionName);
		
		body = body.substring(0, section.allInclusiveSectionStart) + s
				+ body.substring(section.allInclusiveSectionEnd);

	}
	
	/**
	 * Inner class because the delimiter-end getters use the enclosing template's delimiter
	 * lengths.
	 */
	public class FieldTargetArea {
		
		final int indexOfLeftDelimiterStart;
		final int indexOfRightDelimiterStart;
		final String field;
		final String fieldIndentString;
		
		public FieldTargetArea(int indexOfLeftDelimiterStart,
				int indexOfRightDelimiterStart, String field, String fieldIndentString) {
			super();
			this.indexOfLeftDelimiterStart = indexOfLeftDelimiterStart;
			this.indexOfRightDelimiterStart = indexOfRightDelimiterStart;
			this.field = field;
			this.fieldIndentString = fieldIndentString;
		}
		@SuppressWarnings("unused")
		public FieldTargetArea(int indexOfLeftDelimiterStart,
				int indexOfRightDelimiterStart, String field) {
			this(indexOfLeftDelimiterStart, indexOfRightDelimiterStart, field, null);
		}
		
		public String getFieldIndentString() {
			return fieldIndentString;
		}
		
		public boolean shouldIndentContent() {
			return fieldIndentString != null;
		}
		
		public int getIndexOfLeftDelimiterStart() {
			return indexOfLeftDelimiterStart;
		}
		public int getIndexOfLeftDelimiterEnd() {
			return indexOfLeftDelimiterStart + leftDelimiterLength;
		}
		public int getIndexOfRightDelimiterStart() {
			return indexOfRightDelimiterStart;
		}
		public int getIndexOfRightDelimiterEnd() {
			return indexOfRightDelimiterStart + rightDelimiterLength;
		}
		
		/**
		 * True when the name was cut at a newline before the right delimiter, leaving extra text
		 * inside the field span.
		 */
		public boolean fieldIncludesAdditionalContentToBeReplaced() {
			return getIndexOfLeftDelimiterEnd() + getField().length() < getIndexOfRightDelimiterStart();
		}
		
		public boolean shouldReplaceAdditionalWhiteSpaceUpToNextNewline() {
			return fieldIncludesAdditionalContentToBeReplaced();
		}
		
		public String getField() {
			return field;
		}
	}
}

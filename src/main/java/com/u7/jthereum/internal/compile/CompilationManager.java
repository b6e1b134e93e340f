/*
 * Turns a root Java contract class and the classes it pulls in into a single Solidity source
 * string. Each class gets a CompiledClassInfo, which registers itself here by name and is also
 * kept in a creation-order list. doCompile walks that list until no new entries appear.
 * generateSoliditySource then splices the non-root classes' structs, fields, methods and events
 * into the root contract body, adds any helper snippets that were flagged, and puts interface
 * declarations in front. The result is cached, so later compiler state changes do not alter what
 * it returns.
 */
package com.u7.jthereum.internal.compile;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.Jthereum;
import com.u7.jthereum.JthereumProperties;
import com.u7.jthereum.annotations.DontEmitOriginalJavaSourceCode;
import com.u7.util.LinkedHashMapWithNoDuplicatesAllowed;
import com.u7.util.gg;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@U7Copyright
public class CompilationManager {
  /**
   * The root class this manager was built for; later checks compare class names against it.
   */
  final Class _class;
  /**
   * Built in the constructor with the root flag set to true, and used by the generate methods as
   * the entry point for the root's own source.
   */
  final CompiledClassInfo rootCompiledClassInfo;
  
  /**
   * Given a class name, this will get the CompiledClassInfo for that class. Note that it may not have been compiled yet. 
   */
  private final Map<String, CompiledClassInfo> compiledClassInfoByClassName = new LinkedHashMapWithNoDuplicatesAllowed<>();
  
  /**
   * Event classes tracked apart from source classes; generateSoliditySource emits their
   * declarations after the events found inside the compiled classes.
   */
  private final Map<String, CompiledClassInfo> eventClassInfoByClassName = new LinkedHashMapWithNoDuplicatesAllowed<>();
  
  /**
   * This class never adds to this list itself; entries arrive through
   * getAllClassInfosInOrderOfCreation. Indexed loops over it see entries appended while they run.
   */
  private final List<CompiledClassInfo> allClassInfosInOrderOfCreation = new ArrayList<>();
  
  /**
   * Searched in order by getSourceFilePath, so an earlier root wins when a file exists under
   * several roots.
   */
  private final List<String> sourcePaths = new ArrayList<>();  // List of paths to the source code
  
  /**
   * Set at the end of doCompile.
   */
  private boolean compilationCompleted = false;
  
  /**
   * Cache for generateSoliditySource: once it is non-null, every later call returns it unchanged.
   */
  private String compiledSource = null;
  
  /**
   * Each flag makes generateSoliditySource append the matching helper snippet from the classpath
   * just before the contract's closing brace.
   */
  private boolean addressIsContractMethodWasReferenced = false;
  private boolean stringConcatinationMethodWasReferenced = false;
  private boolean uintToStringMethodWasReferenced = false;
  private boolean create2MethodWasReferenced = false;
  
  /**
   * Counters that other code bumps through the increment methods; nothing in this class reads
   * them.
   */
  private int nWarnings = 0;
  private int nErrors = 0;
  
  /**
   * Returns the registered info for a top-level class, creating and compiling-to-be-registered
   * info on first use; the new entry is not compiled here, only queued for doCompile.
   */
  public CompiledClassInfo getCompiledClassInfo(Class clazz) {
    String name = clazz.getName();
    
    // Nested class names contain '$'; only top-level classes are keyed here.
    assert !name.contains("$") : name;
    
    CompiledClassInfo existingInfo = compiledClassInfoByClassName.get(name);
    if (existingInfo != null) {
      return existingInfo;
    }
    
    // The CompiledClassInfo constructor is expected to register itself through
    // addCompiledClassInfo; the following assertion checks exactly that.
    CompiledClassInfo newInfo = new CompiledClassInfo(this, clazz, false);
    
    // If registration had not happened, repeated calls would build a fresh info each time, and
    // addCompiledClassInfo rejects duplicates later.
    assert compiledClassInfoByClassName.get(name) != null;
    return newInfo;
  }
  
  /**
   * Source paths are copied into this manager's own list before the root info is built, because
   * building it may already need getSourceFilePath.
   */
  public CompilationManager(Class rootClass, List<String> sourcePathsToUse) {
    this._class = rootClass;
    this.sourcePaths.addAll(sourcePathsToUse);
    
    // Passing true marks this info as the root, which generateSoliditySource uses to pick the
    // contract that receives all spliced code.
    this.rootCompiledClassInfo = new CompiledClassInfo(this, rootClass, true);
    setupInterfaces();
    setupSuperClasses();
  }
  
  private void setupInterfaces() {
    _class.getInterfaces();
    _class.getGenericInterfaces();
    _class.getAnnotatedInterfaces();
  }
  
  private void setupSuperClasses() {
    _class.getSuperclass();
    _class.getGenericSuperclass();
    _class.getAnnotatedSuperclass();
  }
  
  /**
   * Creates a new Compilation Manager which will take source paths from the Jthereum properties. 
   */
  public CompilationManager(Class rootClass) {
    // Delegates with whatever roots the Jthereum properties define; gaps in the numbering are
    // allowed.
    this(rootClass, getSourcePathsFromProperties());
  }

  /**
   * Compiles every registered class, including ones discovered while compiling others.
   */
  public void doCompile() {
    if (compilationCompleted) {
        
    }
    // Iterating over allClassInfosInOrderOfCreation instead of compiledClassInfoByClassName, 
    // because compiling one may cause a new class to be added. 
    for (int i = 0; i < allClassInfosInOrderOfCreation.size(); ++i) {
      // Reading size() on every pass lets classes appended by cci.doCompile() in this same loop be
      // compiled before it ends.
      CompiledClassInfo cci = allClassInfosInOrderOfCreation.get(i);
      
      // Skipping completed infos keeps a second doCompile call from compiling any class twice.
      if (!cci.compilationCompleted) { // don't attempt twice
        cci.doCompile();
      }
    }
    
    compilationCompleted = true;
  }
  
  /**
   * Probes property indices 0 through 99 and keeps the non-null ones in index order; roots 0 and 5
   * alone, for example, give a two-element list.
   */
  private static List<String> getSourcePathsFromProperties() {
    List<String> paths = new ArrayList<>();
    
    JthereumProperties properties = Jthereum.getJthereumProperties();
    
    // There may be multiple roots defined in properties
    for (int i = 0; i < 100; ++i) {
      String path = properties.getSourceRootDirectory(i);
      
      if (path != null) {
        paths.add(path);
      }
    }
    return paths;
  }
  
  public List<String> getSourcePaths() {
    return sourcePaths;
  }
  
  /**
   * Indicates where to find the .java source file on the disk, or null if it is in none of the source paths.
   */
  String getSourceFilePath(Class clazz) {
    // Maps the binary name to a relative file, e.g. com.a.Foo becomes "/com/a/Foo.java", which is
    // then appended to each root.
    String name = "/" + clazz.getName().replace(".", "/") + ".java";
    // The first root where the file exists is returned; null means no root holds it.
    for (String sourcePath : sourcePaths) {
      String path = sourcePath + name;
      
      if (Files.exists(Paths.get(path))) {
        return path;
      }
    }
    
    return null;
  }

  /**
   * Compiles everything first, so the root's Java output reflects all discovered classes.
   */
  String generateJavaSource() {
    doCompile();
    
    return rootCompiledClassInfo.generateJavaSource();
  }
  
  /**
   * Generates the input Java source formatted as a comment. Each source code line has "// " placed in front of it. 
   * 
   * @return The original Java source code used as input to Jthereum, formatted as a Java comment. 
   */
  public String generateJavaSourceAsComment() {
    // Emits every registered class in registration order, each line prefixed with "// ", so the
    // block can be stripped back to the original files.
    StringBuilder sb = new StringBuilder();
    
    final String heading = "\n"
        + "/*\n"
        + " * Below is the original Java source used as input to Jthereum.\n"
        + " * To regenerate the exact Java source files, remove all below single line\n"
        + " * comments that start at column zero, and place the source in the indicated file.\n"
        + " */\n";
    
    sb.append(heading);
    
    // Iterates the name map, not the creation list, so each registered class appears exactly once
    // under its registered name.
    for (Map.Entry<String,CompiledClassInfo> entry : compiledClassInfoByClassName.entrySet()) {
      String className = entry.getKey();
      CompiledClassInfo cci = entry.getValue();

      // Annotated classes still leave a one-line marker comment, so readers see the omission.
      if (cci.get_class().isAnnotationPresent(DontEmitOriginalJavaSourceCode.class)) {
        sb.append("// Skipping class " + className + " because it has the @DontEmitOriginalJavaSourceCode annotation\n\n");
        continue;
        
      }
      
      String path = cci.getSourceFilePath();
      
      sb.append(String.format("\n/*\n * Source for class %s\n * File Path: %s\n */\n\n", className, path));
      
      // Every line is prefixed, including blank ones, which keeps the strip-at-column-zero rule in
      // the heading exact.
      String[] sourceLines = cci.getOriginalSourceLines();
      
      for (String sourceLine : sourceLines) {
        sb.append("// ");
        sb.append(sourceLine);
        sb.append("\n");
      }
    }
    
    return sb.toString();
  }
  
  /**
   * Pairs a spliced field with the name of the class it came from, which is written into the
   * "Adding field" comment in the output.
   */
  static class ExtraFieldSourceItem {
    final String originClassName;
    final CompiledClassInfo.FieldSourceInfo sourceInfo;
    
    public ExtraFieldSourceItem(String originClassName, CompiledClassInfo.FieldSourceInfo sourceInfo) {
      this.originClassName = originClassName;
      this.sourceInfo = sourceInfo;
    }
  }

  static class ExtraStructSourceItem {
    final String originClassName;
    final CompiledClassInfo.StructSourceInfo sourceInfo;
    
    public ExtraStructSourceItem(String originClassName, CompiledClassInfo.StructSourceInfo sourceInfo) {
      this.originClassName = originClassName;
      this.sourceInfo = sourceInfo;
    }
  }
  
  static class ExtraMethodSourceItem {
    final String originClassName;
    final CompiledClassInfo.MethodSourceInfo sourceInfo;
    
    public ExtraMethodSourceItem(String originClassName, CompiledClassInfo.MethodSourceInfo sourceInfo) {
      this.originClassName = originClassName;
      this.sourceInfo = sourceInfo;
    }
  }
  
  /**
   * Produces the final Solidity text: interfaces first, then the root contract with extra structs
   * and fields after its opening brace, then its original body, followed by extra methods, events
   * and helpers before its closing brace.
   */
  public String generateSoliditySource() {
    // Later calls return the first result even if more classes were registered afterwards.
    if (this.compiledSource != null) {
      return this.compiledSource;
    }
    
    doCompile();
    
    String rootSource = null;
    
    List<ExtraMethodSourceItem> sourceForExtraMethodsToInclude = new ArrayList<>();
    List<ExtraFieldSourceItem> sourceForExtraFieldsToInclude = new ArrayList<>();
    List<ExtraStructSourceItem> sourceForExtraStructsToInclude = new ArrayList<>();
    
    Set<String> methodSignaturesAlreadyPresent = new HashSet<>();
    Set<String> fieldSignaturesAlreadyPresent = new HashSet<>();
    Set<String> structSignaturesAlreadyPresent = new HashSet<>();
    
    // Using a Map to avoid dups, kept in sorted order
    Map<String, Boolean> referencedInterfaceClassNames = new TreeMap<>();
    
    Set<String> classNamesOfGeneratedInterfaceClasses = new HashSet<>();
    
    StringBuilder eventDeclarationSource = new StringBuilder();
    
    // This keeps track of all used event signatures/topic separately from classes
    Set<String> eventTopicStrings = new HashSet<>();
    
    // Indexed by size() each pass, so classes registered while generating source are also visited.
    for (int i = 0; i < allClassInfosInOrderOfCreation.size(); ++i) {
      CompiledClassInfo cci = allClassInfosInOrderOfCreation.get(i);

      // Make sure compilation is completed
      cci.doCompile(); 

      // Generate the Solidity source 
      CompiledClassInfo.GeneratedSoliditySourceInfo sourceInfo = cci.generateSoliditySource(false);  
      
      for (CompiledClassInfo eventClassInfo : cci.eventClassInfos) {
        eventClassInfo.doCompile();
      }
      
      // The root's signatures seed the duplicate sets, so a non-root member with the same
      // signature is dropped; among non-root classes the first in creation order wins.
      if (cci.isRootClass()) {
        assert cci.getClassName().equals(_class.getName()) : cci.getClassName() + " != " + _class.getName();
        
        rootSource = sourceInfo.getFullSource();
        
        // A root with replacement Solidity code skips all splicing; its source is cached and
        // returned as is, with no interfaces, events or helpers.
        if (cci.getReplacementSolidityCode() != null) {
          this.compiledSource = rootSource;
          return this.compiledSource;
        }
        
        // Only signatures are recorded for the root; its own bodies stay inside rootSource and are
        // not re-added as extras.
        methodSignaturesAlreadyPresent.addAll(sourceInfo.methodSourceCodeBySignature.keySet());
        fieldSignaturesAlreadyPresent.addAll(sourceInfo.fieldSourceCodeBySignature.keySet());
        structSignaturesAlreadyPresent.addAll(sourceInfo.structSourceCodeBySignature.keySet());
        
        // The root's referenced interfaces are always kept, unlike non-root ones, which depend on
        // a flag.
        for (String referencedInterfaceClassName : cci.referencedInterfaceClassNames) {
          referencedInterfaceClassNames.put(referencedInterfaceClassName, true);
        }
      }
      else {
        assert !cci.getClassName().equals(_class.getName()) : cci.getClassName() + " == " + _class.getName();

        // Set when any gathered member of this class will be emitted; only then are the class's
        // referenced interfaces kept.
        boolean shouldIncludeReferencedInterfaceClasses = false;
        
        // Gather method bodies
        for (Map.Entry<String,CompiledClassInfo.MethodSourceInfo> entry : sourceInfo.methodSourceCodeBySignature.entrySet()) {
          String methodSignature = entry.getKey();
          CompiledClassInfo.MethodSourceInfo methodSourceInfo = entry.getValue();
          
          // A signature already recorded is skipped before it can set the flag, so a class whose
          // members are all duplicates contributes no interfaces.
          if (methodSignaturesAlreadyPresent.contains(methodSignature)) {
            // Dup detected
            continue;
          }
          
          ExtraMethodSourceItem item = new ExtraMethodSourceItem(cci.getClassName(), methodSourceInfo);
          
          sourceForExtraMethodsToInclude.add(item);
          
          methodSignaturesAlreadyPresent.add(methodSignature);
          
          // Items are queued even when this returns false; the emit loops below filter them again.
          if (item.sourceInfo.shouldAddToFinalGeneratedCode()) {
            shouldIncludeReferencedInterfaceClasses = true;
          }
        }
        
        // Gather field data
        for (Map.Entry<String,CompiledClassInfo.FieldSourceInfo> entry : sourceInfo.fieldSourceCodeBySignature.entrySet()) {
          String fieldSignature = entry.getKey();
          CompiledClassInfo.FieldSourceInfo fieldSourceInfo = entry.getValue();
          
          if (fieldSignaturesAlreadyPresent.contains(fieldSignature)) {
            // Dup detected
            continue;
          }
          
          ExtraFieldSourceItem item = new ExtraFieldSourceItem(cci.getClassName(), fieldSourceInfo);
          
          sourceForExtraFieldsToInclude.add(item);
          
          fieldSignaturesAlreadyPresent.add(fieldSignature);
          
          if (item.sourceInfo.shouldAddToFinalGeneratedCode()) {
            shouldIncludeReferencedInterfaceClasses = true;
          }
        }
        
        // Gather struct data
        for (Map.Entry<String,CompiledClassInfo.StructSourceInfo> entry : sourceInfo.structSourceCodeBySignature.entrySet()) {
          String structSignature = entry.getKey();
          CompiledClassInfo.StructSourceInfo structSourceInfo = entry.getValue();
          
          // Dup detection
          if (structSignaturesAlreadyPresent.contains(structSignature)) {
            continue;
          }
          
          ExtraStructSourceItem item = new ExtraStructSourceItem(cci.getClassName(), structSourceInfo);
          
          sourceForExtraStructsToInclude.add(item);
          
          structSignaturesAlreadyPresent.add(structSignature);
          
          if (item.sourceInfo.shouldAddToFinalGeneratedCode()) {
            shouldIncludeReferencedInterfaceClasses = true;
          }
        }
        
        // Each call shares eventTopicStrings, so whether an event is accepted can depend on events
        // accepted earlier in this pass.
        for (CompiledClassInfo.EventClassSourceInfo eventClassSourceInfo : cci.eventClassSourceCode) {
          if (eventClassSourceInfo.shouldAddToFinalGeneratedCode(eventTopicStrings)) {
            String source = eventClassSourceInfo.source;
            
            // Keeps declarations indented one level inside the contract whether or not the
            // generated text already starts with a tab.
            if (!source.startsWith("\t")) {
              eventDeclarationSource.append("\t");
            }
            
            eventDeclarationSource.append(eventClassSourceInfo.source + "\n");
          }
        }
        
        // Non-root interfaces are merged into the sorted map only when this class actually adds
        // code.
        if (shouldIncludeReferencedInterfaceClasses) {
          for (String referencedInterfaceClassName : cci.referencedInterfaceClassNames) {
            referencedInterfaceClassNames.put(referencedInterfaceClassName, true);
          }
        }

      }
    }
    
    // Process events not declared in source classes
    for (Map.Entry<String,CompiledClassInfo> entry : eventClassInfoByClassName.entrySet()) {
      String className = entry.getKey();
      CompiledClassInfo cci = entry.getValue();

      // Generate the Solidity source 
      CompiledClassInfo.GeneratedSoliditySourceInfo sourceInfo = cci.generateSoliditySource(false);  
      
      // Standalone event classes must yield exactly one declaration; the check is repeated as an
      // Error so it also fails when assertions are off.
      assert sourceInfo.eventClassSourceCode.size() == 1 : sourceInfo.eventClassSourceCode.size() + " " + cci.getClassName();
      if (sourceInfo.eventClassSourceCode.size() != 1) {
        throw new Error("Incorrect event class source code list length! (" + sourceInfo.eventClassSourceCode.size() + ")");
      }
      
      CompiledClassInfo.EventClassSourceInfo eventClassSourceInfo = sourceInfo.eventClassSourceCode.get(0);
      
      if (eventClassSourceInfo.shouldAddToFinalGeneratedCode(eventTopicStrings)) {
        eventDeclarationSource.append("\t" + eventClassSourceInfo.source + "\n");
      }
    }
    
    assert rootSource != null;
    
    // The leading newline makes the search match a declaration at the start of a line rather than
    // the word inside a comment or identifier.
    int contractIndex = rootSource.indexOf("\ncontract ");
    
    if (contractIndex == -1) {
      contractIndex = rootSource.indexOf("\ninterface ");
      
      assert contractIndex != -1;
      
      // Text before the match is kept; the rest resumes after the keyword's length, so the
      // declaration's name and body follow "contract ".
      rootSource = rootSource.substring(0, contractIndex) 
          + "pragma solidity ^" 
          + "0.8.17" 
          + ";\n"
          + "contract " + rootSource.substring(contractIndex + "interface ".length());
    }
    
    assert contractIndex != -1;
    
    // The first brace after the declaration opens the contract body; everything up to and
    // including it is copied first.
    int firstBraceIndex = rootSource.indexOf("{", contractIndex);
    assert firstBraceIndex != -1;
    
    // The last brace in the text is taken as the contract's closing brace; the root body is
    // everything between the two braces.
    int lastBraceIndex = rootSource.lastIndexOf("}");
    assert lastBraceIndex != -1;
   
    StringBuilder sb = new StringBuilder();
    // Extra structs and fields go right after the opening brace, ahead of the root's own members.
    sb.append(rootSource, 0, firstBraceIndex + 1);
    
    
    // Rejected structs are not emitted but are printed through Jthereum.p with their origin class,
    // unlike rejected fields and methods, which are dropped silently.
    for (ExtraStructSourceItem extraSourceItem : sourceForExtraStructsToInclude) {
      if (!extraSourceItem.sourceInfo.shouldAddToFinalGeneratedCode()) {
        Jthereum.p("#### NOT ADDING #### from " + extraSourceItem.originClassName);
        Jthereum.p(extraSourceItem.sourceInfo.source);
        Jthereum.p("#### DIDN'T ADD ^^^ #### from " + extraSourceItem.originClassName);
        Jthereum.p("");
        continue;
      }
      
      sb.append("\n\t// Adding struct from class " + extraSourceItem.originClassName + " with signature " + extraSourceItem.sourceInfo.declarationSignature + "\n");
      sb.append(extraSourceItem.sourceInfo.source + "\n");
    }

    
    for (ExtraFieldSourceItem extraSourceItem : sourceForExtraFieldsToInclude) {
      if (!extraSourceItem.sourceInfo.shouldAddToFinalGeneratedCode()) {
        continue;
      }
      
      sb.append("\n\t// Adding field from class " + extraSourceItem.originClassName + " with signature " + extraSourceItem.sourceInfo.declarationSignature + "\n");
      sb.append(extraSourceItem.sourceInfo.source + "\n");
    }
    
    // The root's original body, excluding its closing brace, goes between the spliced data members
    // and the spliced methods.
    sb.append(rootSource, firstBraceIndex + 1, lastBraceIndex);
    
    // A second duplicate check keyed on each item's own methodSignature, separate from the map
    // keys used while gathering.
    Set<String> addedMethodSignatures = new HashSet<>();
    
    // Only items that pass shouldAddToFinalGeneratedCode are emitted, in gathering order.
    for (ExtraMethodSourceItem extraSourceItem : sourceForExtraMethodsToInclude) {
      if (!extraSourceItem.sourceInfo.shouldAddToFinalGeneratedCode()) {
        continue;
      }
      
      if (addedMethodSignatures.contains(extraSourceItem.sourceInfo.methodSignature)) {
        continue;
      }
      
      addedMethodSignatures.add(extraSourceItem.sourceInfo.methodSignature);
      
      sb.append("\n\t// Adding method from class " + extraSourceItem.originClassName + " with signature " + extraSourceItem.sourceInfo.methodSignature + "\n");
      sb.append(extraSourceItem.sourceInfo.source + "\n");
    }
    
   
    
    // Put all the collected event code in its own section
    if (eventDeclarationSource.length() > 0) {
      // The event section is written only when at least one declaration was accepted.
      sb.append("\n\t// Imported Event declarations\n");
      sb.append(eventDeclarationSource);
      sb.append("\n");
    }
    
    // Helper snippets are read from classpath resources; the order is address check, string
    // concat, create2, uint-to-string.
    if (this.addressIsContractMethodWasReferenced) {
      sb.append(getAddressIsContractSourceCode());
    }
    
    if (this.stringConcatinationMethodWasReferenced) {
      sb.append(getStringConcatSourceCode());
    }
    
    if (this.create2MethodWasReferenced) {
      sb.append(getCreate2SourceCode());
    }
    
    if (this.uintToStringMethodWasReferenced) {
      sb.append(getUintToStringSourceCode());
    }
    
    // The substring from the last brace onward restores the closing brace and any text after it.
    sb.append(rootSource.substring(lastBraceIndex));
   
    // Add in source code for all referenced interfaces
    StringBuilder sourceForReferencedInterfaces = new StringBuilder();
    
    // Generate source for ExternalContract
    Map<String, CompiledClassInfo> externalContractClasses = rootCompiledClassInfo.getExternalContractClasses();
    
    // External contract classes are emitted before referenced interfaces, and names recorded here
    // are skipped in the next loop.
    for (Map.Entry<String,CompiledClassInfo> entry : externalContractClasses.entrySet()) {
      String className  = entry.getKey();
      CompiledClassInfo cci = entry.getValue();
      
      if (classNamesOfGeneratedInterfaceClasses.contains(className)) {
        continue;
      }

      classNamesOfGeneratedInterfaceClasses.add(className);
      
      // The flag passed is the negation of externalContractClassRequiresFullSource, so a class
      // that needs its full source gets false.
      CompiledClassInfo.GeneratedSoliditySourceInfo interfaceSourceInfo = cci.generateSoliditySource(!cci.externalContractClassRequiresFullSource());
      
      sourceForReferencedInterfaces.append(interfaceSourceInfo.getFullSource());
      sourceForReferencedInterfaces.append("\n");
    }
    
    // Names come out of the TreeMap in sorted order, so the interface section is stable from run
    // to run.
    for (String interfaceClassName : referencedInterfaceClassNames.keySet()) {
      if (classNamesOfGeneratedInterfaceClasses.contains(interfaceClassName)) {
        continue;
      }
      
      // Avoid Function interface
      if (interfaceClassName.equals("java.util.function.Function")) {
        // java.util.function.Function is never emitted as an interface.
        continue;
      }
      
      classNamesOfGeneratedInterfaceClasses.add(interfaceClassName);
      
      
      // An unregistered interface is loaded by name and given a new non-root info; a missing class
      // turns into an Error.
      CompiledClassInfo cci = compiledClassInfoByClassName.get(interfaceClassName);
      
      if (cci == null) {
        Class theClass;
        try {
          theClass = Class.forName(interfaceClassName);
        }
        catch (ClassNotFoundException e) {
          throw new Error(e);
        }
        
        cci = new CompiledClassInfo(this, theClass, false);
      }
      
      cci.doCompile();
      
      CompiledClassInfo.GeneratedSoliditySourceInfo interfaceSourceInfo = cci.generateSoliditySource(true);
      
      sourceForReferencedInterfaces.append(interfaceSourceInfo.getFullSource());
      sourceForReferencedInterfaces.append("\n");
    }
    
    // Interfaces go before the contract text, and the combined string becomes the cached result.
    this.compiledSource = sourceForReferencedInterfaces.toString() + sb.toString();
    
    return this.compiledSource;
  }
  
  /**
   * These loaders use the no-exception resource call, so a missing resource does not throw here.
   */
  private String getUintToStringSourceCode() {
    return gg.getResourceAsStringNoException("solidity/uintToString.txt"); 
  }

  private String getAddressIsContractSourceCode() {
    return gg.getResourceAsStringNoException("solidity/addressIsContract.txt");
  }
  
  private String getStringConcatSourceCode() {
    return gg.getResourceAsStringNoException("solidity/stringConcat.txt");
  }
  
  private String getCreate2SourceCode() {
    return gg.getResourceAsStringNoException("solidity/jCreate2.txt");
  }
  
  /**
   * The map type rejects a second put under the same name, so each class must be registered only
   * once.
   */
  public void addCompiledClassInfo(String name, CompiledClassInfo compiledClassInfo) {
    compiledClassInfoByClassName.put(name, compiledClassInfo);
  }
  
  public boolean containsCompiledClass(String typeName) {
    return compiledClassInfoByClassName.containsKey(typeName);
  }
  
  public Map<String,CompiledClassInfo> getEventClassInfoByClassName() {
    return eventClassInfoByClassName;
  }
  
  public List<CompiledClassInfo> getAllClassInfosInOrderOfCreation() {
    return allClassInfosInOrderOfCreation;
  }

  /**
   * Setters are one-way: once a helper is flagged it stays flagged, and the cached output then
   * includes it.
   */
  public void setAddressIsContractMethodWasReferencedToTrue() {
    this.addressIsContractMethodWasReferenced = true;
  }

  public void setStringConcatinationMethodWasReferencedToTrue() {
    this.stringConcatinationMethodWasReferenced = true;
  }
  
  public void setUintToStringMethodWasReferencedToTrue() {
    this.uintToStringMethodWasReferenced = true;
  }
  
  /**
   * Only counted here; other code reads the totals through the getters.
   */
  public void incrementNWarnings() {
    this.nWarnings++;
  }
  
  public void incrementNErrors() {
    this.nErrors++;
  }
  
  public int getnWarnings() {
    return nWarnings;
  }
  
  public int getnErrors() {
    return nErrors;
  }

  public boolean isCreate2MethodWasReferenced() {
    return create2MethodWasReferenced;
  }

  public void setCreate2MethodWasReferenced(boolean create2MethodWasReferenced) {
    this.create2MethodWasReferenced = create2MethodWasReferenced;
  }
}

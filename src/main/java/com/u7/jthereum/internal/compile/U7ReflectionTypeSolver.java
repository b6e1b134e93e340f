package com.u7.jthereum.internal.compile;

import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.PackageDeclaration;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.resolution.UnsolvedSymbolException;
import com.github.javaparser.resolution.declarations.ResolvedReferenceTypeDeclaration;
import com.github.javaparser.symbolsolver.model.resolution.SymbolReference;
import com.github.javaparser.symbolsolver.model.resolution.TypeSolver;
import com.github.javaparser.symbolsolver.reflectionmodel.ReflectionFactory;
import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

/**
 * A JavaParser TypeSolver that resolves names through classes loadable by this JVM, using the
 * imports, package and nested classes of one compiled class.
 */
@U7Copyright
public class U7ReflectionTypeSolver implements TypeSolver {
  
  private final CompiledClassInfo cci;
  
  private TypeSolver parent;

  public U7ReflectionTypeSolver(CompiledClassInfo compiledClassInfo) {
    this.cci = compiledClassInfo;
  }
  
  @Override
  public TypeSolver getParent() {
    return this.parent;
  }

  @Override
  public void setParent(TypeSolver parent) {
    this.parent = parent;
  }

  @Override
  public ResolvedReferenceTypeDeclaration solveType(String name) throws UnsolvedSymbolException {
    SymbolReference<ResolvedReferenceTypeDeclaration> ref = tryToSolveType(name);
    if (ref.isSolved()) {
      
      if (name.equals("Address")) {
        gg.breakpoint();
      }
      
      return ref.getCorrespondingDeclaration();
    }
    
    if (name.equals("Address")) {
      gg.breakpoint();
    }
    
    throw new UnsolvedSymbolException(name, toString());
  }

  @Override
  public SymbolReference<ResolvedReferenceTypeDeclaration> tryToSolveType(String name) {
    gg.p("U7ReflectionTypeSolver.tryToSolveType(\"" + name + "\")");
    
    Class clazz = figureOutClassFromShortName(cci, name); 
    if (clazz != null) {
      gg.p("Solved!");
      // Declarations are built against the root of the solver chain, so references inside them
      // resolve through all solvers.
      return SymbolReference.solved(ReflectionFactory.typeDeclarationFor(clazz, getRoot()));
    }
    
    gg.p("Failed!");
    return SymbolReference.unsolved(ResolvedReferenceTypeDeclaration.class);
  }

  /**
   * 
   * @param cci Information with respect to this contract is used.
   * @param className the name to locate a corresponding Class object for.
   * @return the Class object for the name provided, if it can be found, and null otherwise. 
   */
  public static Class figureOutClassFromShortName(CompiledClassInfo cci, String className) {
    // Try a bunch of stuff...
    Class resolvedClass = null;
    
    // 0. Does className seem like a fully qualified name?
    if (className.contains(".")) {
      // Fully qualified name.
      // Forget substituting a dollar in there, because that could be part of the namespace name.
      String candidateClassName = className;
      // A qualified name that doesn't load falls back to its last segment, so "a.b.C" is retried
      // as "C" in the steps below.
      resolvedClass = getClassIfItExists(candidateClassName);
      
      if (resolvedClass == null) {
        // Try just the last name
        int lastDotIndex = className.lastIndexOf('.');
        className = className.substring(lastDotIndex + 1); 
      }
    }
    
    // 1. Does the name name an inner class of the given CompiledClassInfo?
    if (resolvedClass == null) {
      // For a class "com.x.Foo" and the name "Bar", this tries "com.x.Foo$Bar".
      String candidateClassName = cci.getClassName() + "$" + className;
      resolvedClass = getClassIfItExists(candidateClassName);
    }
    
    // 2. Does className name a class in the same namespace as the given CompiledClassInfo?
    if (resolvedClass == null && cci.getPackage() != null) {
      PackageDeclaration thePackage = cci.getPackage();

      Name packageName = thePackage.getName();
      
      String candidateClassName = packageName + "." + className;
      
      resolvedClass = getClassIfItExists(candidateClassName);
    }
    
    // 3. Maybe there's an import on className or something that ends in className?
    if (resolvedClass == null) {
      NodeList<ImportDeclaration> imports = cci.getImports();
      
      for (ImportDeclaration anImport : imports) {
        String importName = anImport.getName().toString();
        boolean isStatic = anImport.isStatic();
        boolean isAsterisk = anImport.isAsterisk();
        
        String candidateClassName; // store a candidate class name, which may or may not be valid
        if (isStatic) {
          if (isAsterisk) {
            // If the import is static and is an asterisk import, then it is referring to an inner class of some Class provided.
            candidateClassName = importName + "$" + className; 
          }
          else {
            // If the import is static and is a loner import, then it is referring to a specific inner class.
            // If the import refers to the name className, replace the dot before className with a dollar.
            if (importName.endsWith("." + className)) {
              // With "import static a.B.C" and the name "C", removing the trailing ".C" gives
              // "a.B$C". The dot before "C" is required, so "import static a.B.XC" does not match
              // "C".
              candidateClassName = importName.substring(0, importName.length() - (className.length() + 1)) + "$" + className;
            }
            else {
              continue;
            }
          }
        }
        else {
          // import is not static
          
          if (isAsterisk) {
            // If the import is not static and is an asterisk import, then it is referring to a namespace, not a Class.
            // May be referring to an inner class too, so try that too.
            
            String tempCandidateClassName = importName + "." + className;
            
            // See if tempCandidateClassName names a class that can be found
            resolvedClass = getClassIfItExists(tempCandidateClassName);
            
            if (resolvedClass != null) {
              return resolvedClass;
            }
            
            candidateClassName = importName + "$" + className;
          }
          else {
            // See if the import ends with ".className".
            if (importName.endsWith("." + className)) {
              candidateClassName = importName; // import is already good for replacing className, so use as is.
            }
            else {
              continue; // Try the next import
            }
          }
        }
        
        // Now check if candidateClassName class can be found
        resolvedClass = getClassIfItExists(candidateClassName);
        
        // Imports are tried in declaration order, and the first one that loads wins.
        if (resolvedClass != null) {
          break;
        }
      }
    }
    
    return resolvedClass;
  }

  /**
   * Returns the Class object for the given name if the class can be found; if the class can't be found in the current JVM, then
   * null is returned. 
   * @param candidateClassName The Java style class name to return a Class object for.  Must be name of a Class on this JVM, otherwise, null
   *          is returned. 
   * @return the Class object for candidateClassName if the name of a Class on this JVM, otherwise, null.
   */
  private static Class getClassIfItExists(String candidateClassName) {
    Class<?> resolvedClass = null;
    
    try {
      // Class.forName runs static initializers and uses this class's loader. Only
      // ClassNotFoundException maps to null; linkage and initializer errors still propagate.
      resolvedClass = Class.forName(candidateClassName);
    } catch (ClassNotFoundException e) {
    }
    
    return resolvedClass;
  }

}

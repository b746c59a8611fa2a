/*
 * Gson exclusion strategy tied to one class, with two modes chosen by whether attribute names are
 * given. With no names it hides the class entirely: classes equal to it (not subclasses) are
 * skipped, and so are the fields it declares. With names it acts as a whitelist: among the fields
 * declared by that class only the listed ones are kept. For example, (Foo.class, "id") keeps
 * Foo.id and drops Foo's other fields, while other classes stay untouched.
 */
package br.com.minonia.clientservices.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.ArrayList;
import java.util.List;

public class TypeExclusionStrategy implements ExclusionStrategy {
	 private final Class<?> _class ;
	 private List<String> _atributos;	
	 
	 
	    public TypeExclusionStrategy(Class<?> clazz, String...ignoreAtributos) {
	    	_atributos = new ArrayList<String>();
	        _class = clazz;
	        if (ignoreAtributos != null){
		        if(ignoreAtributos.length > 0){
		        	for(String atributo : ignoreAtributos){
		        		_atributos.add(atributo);
		        	}
		        }
	        
	        }
	    }

	    public boolean shouldSkipClass(Class<?> clazz) {
	    	
	    	if(_atributos.size() == 0){
	    		if (clazz == _class) {
	    			return true;
	    		}else{
	    			return false;
	    		}
	    	}
	    	else{
	    		return false;
	    	}	        
	    }

	    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
	    	if(_atributos.size() > 0){
	    		// Fields are matched by declaring class, so inherited fields count under their
	    		// superclass.
	    		if (fieldAttributes.getDeclaringClass().getName().equals(_class.getName())) {
		    		//Aqui retornará false somente se o objeto estiver na lista de serializados
	    			if(!_atributos.contains(fieldAttributes.getName())){
	    				return true;
		    		}else{
		    			return false;
		    		}
				} else {
		            return false;  				        
				}
	    	}else{
	    		if (fieldAttributes.getDeclaringClass().getName().equals(_class.getName())) {
		    		//retorna TRUE para excluir o objeto
		            return true;
				} else {
		            return false;  				        
				}
	    	}	    	  	        	    
	    }
}

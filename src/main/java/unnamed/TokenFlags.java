/*
 * Holds eight optional values (five Booleans plus a ColorCodes, a FileReference and a CacheKey),
 * each of which may be left null so that reads fall through to a parent TokenFlags and finally to
 * a shared all-off fallback. The instance getters resolve through that chain, while the static
 * getXOf and assignX helpers touch only the instance's own fields. The nested Adapter uses those
 * helpers, so JSON carries only values set explicitly on the instance. copyFlags flattens the
 * chain into a parentless copy, duplicate copies the raw fields and keeps the parent, and
 * toKeywords renders the resolved values as ColorCodes text.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

public class TokenFlags {
    
    /**
     * Each of these value fields uses null to mean "not set here, ask the parent"; a non-null
     * value, including Boolean.FALSE, overrides whatever the parent chain holds.
     */
    private Boolean        longFlag;
    private static final String EMPTY_TEXT = "";
    private CacheKey    catchClause;
    private ColorCodes     newType;
    private Boolean        superFlag;
    private Boolean        thisFlag;
    private Boolean        elseFlag;
    private FileReference  voidType;
    private Boolean        finalFlag;
    // Fallback used when no parent is set: every flag is off and the instance is immutable.
    private static final TokenFlags DEFAULT_TOKENS = new TokenFlags() { 
        
        // Declared for the fallback instance but not read by any of its overrides.
        private static final String EMPTY_NAME = "";
        
        // The fallback's getters end every resolution chain: Boolean reads give false and object
        // reads give null, so an unset value with no parent reads as off or absent.
        @Override public boolean getLongFlag() { return false; }
        
        @Override 
        public TokenFlags setVoidType(FileReference value) {
            // Every setter on the fallback throws, so the shared instance cannot be changed; the
            // alias setters such as setClickEvent or setBold reach these overrides through dynamic
            // dispatch and throw as well.
            throw new UnsupportedOperationException();
        }
        
        // Returning the same object from both copy methods keeps the fallback a single shared
        // instance instead of producing mutable copies with every value stored as false.
        @Override public TokenFlags copyFlags() { return this; }
        
        @Override 
        public TokenFlags duplicate() {
            return this;
        }
        
        @Override
        public TokenFlags setCatchClause(CacheKey value) {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public boolean getSuperFlag() {
            return false;
        }
        
        @Override public CacheKey getCatchClause() { return null; }
        @Override public boolean getThisFlag()          { return false; }
        @Override public boolean getElseFlag()          { return false; }
        
        @Override public TokenFlags setLongFlag(Boolean value) { 
            throw new UnsupportedOperationException();
        }
        
        @Override 
        public TokenFlags setNewType(ColorCodes value) {
            throw new UnsupportedOperationException();
        }
        
        @Override public TokenFlags setParent(TokenFlags value) {
            throw new UnsupportedOperationException();
        }
        
        @Override public TokenFlags setElseFlag (Boolean value) { 
            throw new UnsupportedOperationException();
        }
        
        @Override public boolean       getFinalFlag() { return false; }
        @Override public FileReference getVoidType() { return null; }
        @Override public TokenFlags    setFinalFlag(Boolean value) { 
            throw new UnsupportedOperationException();
        }
        
        @Override public TokenFlags setSuperFlag(Boolean value) {
            throw new UnsupportedOperationException();
        }
        
        @Override public ColorCodes getNewType() { return null; }
        
        @Override public String toKeywords() { return ""; }
        
        @Override public TokenFlags setThisFlag(Boolean value) { 
            throw new UnsupportedOperationException();
        }
        
        @Override public String toString() { return DistanceComparator2.decrypt(""); }
    };
    /**
     * Next instance in the lookup chain; when null, resolveDefault substitutes DEFAULT_TOKENS. The
     * chain must not loop back on itself, or the recursive getters never terminate.
     */
    private TokenFlags         parent;
    
    public boolean getThisFlag() {
        // Resolution pattern shared by every getter: use the own field if set, else recurse into
        // the parent. Example: child.thisFlag is null, parent.thisFlag is true, so the child reads
        // true; if the child then sets FALSE, it reads false regardless of the parent.
        return thisFlag == null ? resolveDefault().getThisFlag() : thisFlag.booleanValue();
    }
    
    public TokenFlags setThisFlag (Boolean value) { this.thisFlag  = value; return this; }
    public TokenFlags setSuperFlag(Boolean value) { this.superFlag = value; return this; }

    public TokenFlags setUnderlined(Boolean value) {
        return setSuperFlag(value);
    }

    public TokenFlags setClickAction(FileReference value) {
        return setVoidType(value);
    }
    
    public TokenFlags copyFlags() {
        // Reads every value through the resolving getters and stores the results as explicit
        // fields on a new instance with no parent. Because each Boolean is written back even when
        // false, the copy is never isEmpty. Example: a blank child whose parent has elseFlag=true
        // yields a copy with elseFlag=true, the other four flags false and no parent.
        TokenFlags flagsBag = new TokenFlags(); //copy
        
        flagsBag.setElseFlag(this.getElseFlag())
                .setFinalFlag(this.getFinalFlag())
                .setLongFlag (this.getLongFlag())
                .setSuperFlag(this.getSuperFlag())
                .setThisFlag (this.getThisFlag())
                .setNewType  (this.getNewType())
                .setVoidType (this.getVoidType())
                .setCatchClause( this.getCatchClause() );
        
        return flagsBag;
    }
    
    /**
     * The static getXOf readers return the raw field without consulting the parent, so they return
     * null for inherited values; the Adapter relies on this to tell set from unset values.
     */
    public static FileReference getVoidTypeOf(TokenFlags arg) {
        return arg.voidType;
    }
    
    public int hashCode() {
        // Hashes the resolved values, matching equals, which also compares resolved values, so
        // equal instances hash alike even when one inherits what the other sets directly.
        int hash = 0;
        hash =  31 * hash + Objects.hashCode(this.getNewType());
        hash =  31 * hash + Boolean.hashCode(this.getElseFlag());
        hash =  31 * hash + Boolean.hashCode(this.getFinalFlag());
        hash =  31 * hash + Boolean.hashCode(this.getSuperFlag());
        hash =  31 * hash + Boolean.hashCode(this.getLongFlag());
        hash =  31 * hash + Boolean.hashCode(this.getThisFlag());
        hash =  31 * hash + Objects.hashCode(this.getVoidType());
        hash =  31 * hash + Objects.hashCode(this.getCatchClause());
        
        return hash; 
    }
    
    public static ColorCodes getNewTypeOf(TokenFlags arg) {
        return arg.newType;
    }
    
    public boolean equals(Object arg) {
        // Two instances are equal when every resolved value matches, whatever their parents are;
        // newType is compared with ==, while voidType and catchClause use equals with null treated
        // as equal only to null.
        if( this == arg ) return true;
        if( !(arg instanceof TokenFlags) ) return false;
        TokenFlags object = (TokenFlags) arg;
        
        // compares the resolved values, including those inherited from the parent
        return this.getElseFlag()   == object.getElseFlag()
            && this.getNewType()    == object.getNewType()
            && this.getFinalFlag()  == object.getFinalFlag()
            && this.getThisFlag()   == object.getThisFlag()   
            && this.getSuperFlag()  == object.getSuperFlag()  
            && this.getLongFlag()   == object.getLongFlag()
            &&( this.getVoidType()    != null
                 ? this.getVoidType(). equals(object.getVoidType())
                 : object.getVoidType()    == null
               )
            &&( this.getCatchClause() != null 
                 ? this.getCatchClause().equals(object.getCatchClause())
                 : object.getCatchClause() == null
               );
    }
    
    /**
     * getText, getHoverEvent, getClickEvent and getCompound are alternate names forwarding to
     * toKeywords, getCatchClause, getVoidType and copyFlags.
     */
    public String getText() {
        return this.toKeywords();
    }

    public CacheKey getHoverEvent() {
        return this.getCatchClause();
    }

    public FileReference getClickEvent() {
        return this.getVoidType();
    }

    public TokenFlags getCompound() {
        return this.copyFlags();
    }

    /**
     * When this instance sets nothing itself, the whole result comes from the parent's toKeywords,
     * or the empty string when there is no parent. Otherwise the text is built from resolved
     * values, so inherited flags also appear.
     */
    public String toKeywords() {
        //delegate
        if( isEmpty() ) return parent == null 
                ? EMPTY_TEXT 
                : parent.toKeywords();
        
        StringBuilder builder = new StringBuilder();
        
        // Output order is fixed: the newType text first, then one constant for each true flag in
        // the order else, final, super, this, long. Example: newType unset everywhere, elseFlag
        // and longFlag true gives SUPER_KEYWORD followed by LONG_KEYWORD. voidType and catchClause
        // never contribute text.
        if( this.getNewType  () != null  )  builder.append(this.getNewType());
        if( this.getElseFlag()           )  builder.append(ColorCodes.SUPER_KEYWORD);
        if( this.getFinalFlag()          )  builder.append(ColorCodes.CATCH_KEYWORD);
        if( this.getSuperFlag()          )  builder.append(ColorCodes.CONST_KEYWORD);
        if( this.getThisFlag ()          )  builder.append(ColorCodes.BYTE_KEYWORD);
        if( this.getLongFlag ()          )  builder.append(ColorCodes.LONG_KEYWORD);
        
        return builder.toString();
    }
    
    public static Boolean assignThisFlag(TokenFlags instance, Boolean pValue) {
        return (instance.thisFlag = pValue);
    }
    
    /**
     * Looks only at this instance's own fields and ignores the parent. Setting only voidType or
     * catchClause already makes it non-empty, although those two add nothing to toKeywords.
     */
    public boolean isEmpty() {
        return this.elseFlag  == null
            && this.finalFlag == null
            && this.longFlag  == null
            && this.superFlag == null
            && this.thisFlag  == null
            && this.newType   == null
            && this.voidType  == null
            && this.catchClause == null;
    }
    
    public static Boolean assignFinalFlag(TokenFlags instance, Boolean pValue) {
        return (instance.finalFlag = pValue);
    }
    
    public static Boolean getLongFlagOf(TokenFlags arg) {
        return arg.longFlag;
    }
	
    public boolean getFinalFlag() {
        return finalFlag == null ? resolveDefault().getFinalFlag() : finalFlag.booleanValue();
    }
    
    public TokenFlags setLongFlag(Boolean value) {
        this.longFlag = value;
        
        return this;
    }
    
    public CacheKey getCatchClause() {
        return catchClause == null ? resolveDefault().getCatchClause() : catchClause;
    }
	
    /**
     * Every getter goes through this step, so an unset value on a parentless instance falls back
     * to the fallback's false or null.
     */
    private TokenFlags resolveDefault() {
        return parent == null ? DEFAULT_TOKENS : parent;
    }
    
    public boolean getElseFlag() {
        return elseFlag == null ? resolveDefault().getElseFlag() : elseFlag.booleanValue();
    }
    
    public static Boolean assignElseFlag(TokenFlags instance, Boolean pValue) {
        return (instance.elseFlag = pValue);
    }
    
    public static Boolean getElseFlagOf(TokenFlags arg) {
        return arg.elseFlag;
    }
	
    public TokenFlags setFinalFlag(Boolean value) {
        this.finalFlag = value;
        
        return this;
    }
    
    public TokenFlags setElseFlag(Boolean value) {
        this.elseFlag = value;
        
        return this;
    }
	
    public TokenFlags setVoidType(FileReference value) {
        this.voidType = value;
        
        return this;
    }
    
    public static FileReference assignVoidType(TokenFlags instance, FileReference pValue) {
        return (instance.voidType = pValue);
    }
	
    public static Boolean getThisFlagOf(TokenFlags arg) {
        return arg.thisFlag;
    }
	
    public static Boolean getSuperFlagOf(TokenFlags arg) {
        return arg.superFlag;
    }
	
    public static Boolean assignLongFlag(TokenFlags instance, Boolean pValue) {
        return (instance.longFlag = pValue);
    }
    
    public ColorCodes getNewType() {
        return newType == null ? resolveDefault().getNewType() : newType;
    }
    
    public static ColorCodes assignNewType(TokenFlags instance, ColorCodes pValue) {
        return (instance.newType = pValue);
    }
	
    public static Boolean getFinalFlagOf(TokenFlags arg) {
        return arg.finalFlag;
    }
    
    public TokenFlags setNewType(ColorCodes value) {
        this.newType = value;
        
        return this;
    }

    public TokenFlags setCode(ColorCodes value) {
        return setColor(value);
    }

    public TokenFlags setColor(ColorCodes value) {
        return setNewType(value);
    }

    public TokenFlags setStyle(ColorCodes value) {
        return setNewType(value);
    }
	
    public boolean getLongFlag() {
        return longFlag == null ? resolveDefault().getLongFlag() : longFlag.booleanValue();
    }
    
    public FileReference getVoidType() {
        return voidType == null ? resolveDefault().getVoidType() : voidType;
    }
    
    public boolean getSuperFlag() {
        return superFlag == null ? resolveDefault().getSuperFlag() : superFlag.booleanValue();
    }
    
    public TokenFlags duplicate() {
        // Unlike copyFlags, this keeps nulls as nulls and shares the same parent reference, so the
        // copy keeps inheriting and later changes to the parent show through it. Object values are
        // shared, not cloned.
        TokenFlags flagBag = new TokenFlags();
        flagBag.elseFlag    = this.elseFlag;
        flagBag.finalFlag   = this.finalFlag;
        flagBag.longFlag    = this.longFlag;
        flagBag.superFlag   = this.superFlag;
        flagBag.thisFlag    = this.thisFlag;
        flagBag.newType     = this.newType;
        flagBag.voidType    = this.voidType;
        flagBag.catchClause = this.catchClause;
        flagBag.parent      = this.parent;
        
        return flagBag;
    }
    
    /**
     * No check is made against setting a parent that leads back to this instance.
     */
    public TokenFlags setParent(TokenFlags value) {
        this.parent = value;
        
        return this;
    }
    
    public static CacheKey getCatchClauseOf(TokenFlags arg) {
        return arg.catchClause;
    }
    
    public TokenFlags setCatchClause(CacheKey value) {
        this.catchClause = value;
        
        return this;
    }

    /**
     * setHoverEvent and addNode both store into catchClause, the same field as setCatchClause.
     */
    public TokenFlags setHoverEvent(CacheKey value) {
        return setCatchClause(value);
    }

    public TokenFlags addNode(CacheKey value) {
        return setCatchClause(value);
    }
    
    public static Boolean assignSuperFlag(TokenFlags instance, Boolean pValue) {
        return (instance.superFlag = pValue);
    }
    
    /**
     * Mixes the raw fields (null meaning unset) with the resolved voidType and catchClause, so
     * only those last two can show inherited values. The label text between values comes from
     * TextDecoder and LabelDecoder, and the parent itself appears only as true or false.
     */
    public String toString() { 
        StringBuilder builder = new StringBuilder();
        builder.append(TextDecoder.decodeString(""));
        builder.append(parent != null); //adding properties as string
        builder.append(LabelDecoder.decryptString(""));
        builder.append(newType);
        builder.append(TextDecoder.decodeString(""));
        builder.append(elseFlag);
        builder.append(LabelDecoder.decryptString(""));
        builder.append(finalFlag);
        builder.append(TextDecoder.decodeString(""));
        builder.append(superFlag);
        builder.append(LabelDecoder.decryptString(""));
        builder.append(thisFlag);
        builder.append(TextDecoder.decodeString(""));
        builder.append(this.getVoidType());
        builder.append(LabelDecoder.decryptString(""));
        builder.append(this.getCatchClause());
        builder.append('}');
        
        return builder.toString();
    }
    
    public static CacheKey assignCatchClause(TokenFlags instance, CacheKey pValue) {
        return (instance.catchClause = pValue);
    }
    
    /**
     * JSON serializer and deserializer for {@link TokenFlags}.
     */
    public static final class Adapter implements JsonDeserializer, JsonSerializer {
        
        /**
         * Argument passed to KeywordMapWriter.unscramble and KeyStrings.decodeText to produce each
         * JSON property name used below.
         */
        private static final String EMPTY_NAME = "";
        
        @Override
        public Object deserialize(JsonElement instance, Type type, JsonDeserializationContext terms) 
                throws JsonParseException {
            
            // The untyped interface method forwards to the typed version; any non-object element,
            // including JSON null or a primitive, yields null rather than an exception.
            return deserializeFlags(instance, type, terms);
        }
        
        public TokenFlags deserializeFlags(JsonElement pItem, Type type, JsonDeserializationContext terms) {

            if( pItem.isJsonObject() ) {
                JsonObject object = pItem.getAsJsonObject();
                
                // The result never has a parent, and every property absent from the JSON stays
                // null, so it reads as inherited or off.
                TokenFlags flagsHolder = new TokenFlags();
                if( object.has(KeywordMapWriter.unscramble(        EMPTY_NAME)) )
                    TokenFlags.assignElseFlag ( flagsHolder, object.get(KeyStrings.decodeText(    EMPTY_NAME)).getAsBoolean() );
                
                if( object.has(KeywordMapWriter.unscramble(        EMPTY_NAME)) )
                    TokenFlags.assignFinalFlag( flagsHolder, object.get(KeyStrings.decodeText(   EMPTY_NAME)).getAsBoolean() );
                
                if( object.has(KeywordMapWriter.unscramble(       EMPTY_NAME)))
                    TokenFlags.assignSuperFlag(flagsHolder, object.get(KeyStrings.decodeText(     EMPTY_NAME)).getAsBoolean() );
                
                if( object.has(KeywordMapWriter.unscramble(        EMPTY_NAME)))
                    TokenFlags.assignLongFlag( flagsHolder, object.get(KeyStrings.decodeText(       EMPTY_NAME)).getAsBoolean() );
                
                if( object.has(KeywordMapWriter.unscramble(        EMPTY_NAME)))
                    TokenFlags.assignThisFlag( flagsHolder, object.get(KeyStrings.decodeText(       EMPTY_NAME)).getAsBoolean() );
                
                if( object.has(KeywordMapWriter.unscramble(         EMPTY_NAME)) )
                    TokenFlags.assignNewType(flagsHolder, terms.<ColorCodes>
                                                     deserialize(object.get(KeyStrings.decodeText(      EMPTY_NAME)), 
                                                     ColorCodes.class)
                                                     );
                
                // The file reference is stored only when FileReferenceType.of yields a non-null
                // type that reports isValid and the value string is non-null; otherwise the
                // property is silently dropped. A missing inner property makes getAsJsonPrimitive
                // return null, which then fails on getAsString.
                if( object.has(KeywordMapWriter.unscramble(        EMPTY_NAME)) ) {
                    JsonObject  componentObj = object.getAsJsonObject(KeyStrings.decodeText(          EMPTY_NAME));
                    FileReferenceType valueRef    = FileReferenceType.of(componentObj.getAsJsonPrimitive(KeywordMapWriter.unscramble(      EMPTY_NAME)).getAsString());
                    String     strValue   = componentObj.getAsJsonPrimitive(KeyStrings.decodeText(        EMPTY_NAME)).getAsString();
                    if( valueRef != null && strValue != null && valueRef.isValid() ) {
                        TokenFlags.assignVoidType( flagsHolder, new FileReference(valueRef, strValue) );
                    }
                }
                
                // Same pattern for catchClause: the key kind must resolve and be valid and the
                // node must deserialize to non-null through the context before a CacheKey is
                // built.
                if( object.has(KeywordMapWriter.unscramble(        EMPTY_NAME)) ) {
                    JsonObject  componentObj = object.getAsJsonObject(KeyStrings.decodeText(      EMPTY_NAME));
                    KeyKind keyRef  = KeyKind.of(componentObj.getAsJsonPrimitive(KeywordMapWriter.unscramble(EMPTY_NAME)).getAsString());
                    
                    TreeNode       pValue = terms.<TreeNode>
                                                        deserialize(componentObj.get(KeyStrings.decodeText(    EMPTY_NAME)), TreeNode.class);
                    if( keyRef != null && pValue != null && keyRef.isValid() ) {
                        TokenFlags.assignCatchClause(flagsHolder, new CacheKey(keyRef, pValue) );
                    }
                }
                
                return flagsHolder;
            }
            
            return null; 
        }
        
        @Override
        public JsonElement serialize(Object instance, Type type, JsonSerializationContext context) {
            
            // Casts without a type check, so passing any other type throws ClassCastException.
            return serializeFlags((TokenFlags) instance, type, context);
        }
        
        public JsonElement serializeFlags(TokenFlags pItem, Type type, JsonSerializationContext context) {
            
            // Returns null for an instance that sets nothing itself, even if its parent chain
            // supplies values, because only own fields are written.
            if( pItem.isEmpty() ) return null;
            
            JsonObject flagHolder = new JsonObject();
            
            // Each property is written only when the raw field is non-null, so an explicit false
            // survives a round trip while an unset value is omitted and deserializes back to null.
            if( TokenFlags.getElseFlagOf(pItem)          != null ) flagHolder.addProperty(KeywordMapWriter.unscramble(    EMPTY_NAME), TokenFlags.getElseFlagOf(pItem));
            if( TokenFlags.getFinalFlagOf(pItem)         != null ) flagHolder.addProperty(KeyStrings.decodeText(      EMPTY_NAME), TokenFlags.getFinalFlagOf(pItem));
            if( TokenFlags.getSuperFlagOf(pItem)         != null ) flagHolder.addProperty(KeywordMapWriter.unscramble(      EMPTY_NAME), TokenFlags.getSuperFlagOf(pItem));
            if( TokenFlags.getLongFlagOf(pItem)          != null ) flagHolder.addProperty(KeyStrings.decodeText(        EMPTY_NAME), TokenFlags.getLongFlagOf(pItem));
            if( TokenFlags.getThisFlagOf(pItem)          != null ) flagHolder.addProperty(KeywordMapWriter.unscramble(        EMPTY_NAME), TokenFlags.getThisFlagOf(pItem));
            if( TokenFlags.getNewTypeOf(pItem)           != null ) flagHolder.add(KeyStrings.decodeText(         EMPTY_NAME), context.serialize( TokenFlags.getNewTypeOf(pItem)));
            
            // The file reference becomes a nested object holding the reference type's name and the
            // value string, the same two inner properties deserializeFlags reads back.
            if( TokenFlags.getVoidTypeOf(pItem) != null ){
                JsonObject voidTypeObj = new JsonObject();
                voidTypeObj.addProperty(KeywordMapWriter.unscramble(EMPTY_NAME), TokenFlags.getVoidTypeOf(pItem).getReference().getName());
                voidTypeObj.addProperty(KeyStrings.decodeText(     EMPTY_NAME),    TokenFlags.getVoidTypeOf(pItem).getValue());
                
                flagHolder.add(KeywordMapWriter.unscramble(        EMPTY_NAME), voidTypeObj);
            }
            
            // The CacheKey becomes a nested object holding the key kind's name and the node
            // serialized through the context.
            if( TokenFlags.getCatchClauseOf(pItem) != null ){
                JsonObject contextKeyObj = new JsonObject();
                contextKeyObj.addProperty(KeyStrings.decodeText(EMPTY_NAME), TokenFlags.getCatchClauseOf(pItem).getKey().getName());
                contextKeyObj.add(KeywordMapWriter.unscramble(    EMPTY_NAME), context.serialize(TokenFlags.getCatchClauseOf(pItem).getNode()));
                
                flagHolder.add(KeyStrings.decodeText(          EMPTY_NAME), contextKeyObj);
            }
            
            return flagHolder;
        }
    }

    /**
     * Chains through setClickAction to setVoidType, so all three write the same field.
     */
    public TokenFlags setClickEvent(FileReference value) {
        return setClickAction(value);
    }

    /**
     * setBold writes elseFlag, which toKeywords renders as SUPER_KEYWORD.
     */
    public TokenFlags setBold(Boolean value) {
        return setElseFlag(value);
    }
}

/*
 * A set of named int constants, where each name repeats its own value. Because field names must be
 * unique, no two constants share a value. The values run from 200 to 502 and leave gaps; for
 * example, 207 and 210 are not defined.
 */
package unnamed;

/**
 * Fields of an interface are implicitly public, static and final, so any class can read these or
 * inherit them by implementing the interface.
 */
public interface TokenIds {
  
  /**
   * These are compile-time constants, so they are inlined into the code that uses them. After
   * changing a value, every class that uses it must be recompiled.
   */
  int tokenCode212 = 212;
  
  int tokenCode231 = 231;
  
  int tokenCode232 = 232;
  
  int tokenCode332 = 332;
  
  int tokenCode463 = 463;
  
  int tokenCode441 = 441;
  
  int tokenCode423 = 423;
  
  int tokenCode414 = 414;
  
  int tokenCode409 = 409;
  
  int tokenCode422 = 422;
  
  int tokenCode436 = 436;
  
  /**
   * The declaration order is not sorted by value, so code must not rely on the position of a
   * constant here.
   */
  int tokenCode303 = 303;
  
  int tokenCode321 = 321;
  
  int tokenCode407 = 407;
  
  int tokenCode251 = 251;
  
  int tokenCode403 = 403;
  
  /**
   * Being constant ints, these can be used as case labels in a switch statement.
   */
  int tokenCode261 = 261;
  
  int tokenCode300 = 300;
  
  int tokenCode472 = 472;
  
  int tokenCode324 = 324;
  
  int tokenCode445 = 445;
  
  int tokenCode363 = 363;
  
  int tokenCode451 = 451;
  
  int tokenCode372 = 372;
  
  int tokenCode395 = 395;
  
  int tokenCode208 = 208;
  
  int tokenCode413 = 413;
  
  int tokenCode316 = 316;
  
  int tokenCode393 = 393;
  
  int tokenCode216 = 216;
  
  int tokenCode206 = 206;
  
  int tokenCode382 = 382;
  
  int tokenCode421 = 421;
  
  int tokenCode352 = 352;
  
  int tokenCode462 = 462;
  
  int tokenCode475 = 475;
  
  int tokenCode424 = 424;
  
  int tokenCode365 = 365;
  
  int tokenCode373 = 373;
  
  int tokenCode244 = 244;
  
  int tokenCode376 = 376;
  
  int tokenCode481 = 481;
  
  int tokenCode201 = 201;
  
  int tokenCode364 = 364;
  
  int tokenCode464 = 464;
  
  int tokenCode205 = 205;
  
  int tokenCode313 = 313;
  
  int tokenCode392 = 392;
  
  int tokenCode243 = 243;
  
  int tokenCode312 = 312;
  
  int tokenCode342 = 342;
  
  int tokenCode341 = 341;
  
  int tokenCode214 = 214;
  
  int tokenCode471 = 471;
  
  int tokenCode333 = 333;
  
  int tokenCode204 = 204;
  
  int tokenCode443 = 443;
  
  int tokenCode217 = 217;
  
  int tokenCode474 = 474;
  
  int tokenCode371 = 371;
  
  int tokenCode367 = 367;
  
  int tokenCode234 = 234;
  
  int tokenCode318 = 318;
  
  int tokenCode241 = 241;
  
  int tokenCode476 = 476;
  
  int tokenCode306 = 306;
  
  int tokenCode257 = 257;

  int tokenCode404 = 404;

  /**
   * 200 is the smallest value defined here.
   */
  int tokenCode200 = 200;
  
  int tokenCode259 = 259;
  
  int tokenCode384 = 384;
  
  int tokenCode322 = 322;
  
  int tokenCode405 = 405;
  
  int tokenCode351 = 351;
  
  int tokenCode446 = 446;
  
  int tokenCode235 = 235;
  
  int tokenCode202 = 202;
  
  int tokenCode491 = 491;
  
  int tokenCode482 = 482;
  
  int tokenCode401 = 401;
  
  int tokenCode461 = 461;
  
  /**
   * 502 is the largest value defined here.
   */
  int tokenCode502 = 502;
  
  int tokenCode412 = 412;
  
  int tokenCode353 = 353;
  
  int tokenCode221 = 221;
  
  int tokenCode361 = 361;
  
  int tokenCode252 = 252;
  
  int tokenCode315 = 315;
  
  int tokenCode323 = 323;
  
  int tokenCode211 = 211;
  
  int tokenCode305 = 305;
  
  int tokenCode302 = 302;
  
  int tokenCode242 = 242;
  
  int tokenCode406 = 406;
  
  int tokenCode314 = 314;
  
  int tokenCode442 = 442;
  
  int tokenCode362 = 362;
  
  int tokenCode368 = 368;
  
  int tokenCode466 = 466;
  
  int tokenCode366 = 366;
  
  int tokenCode209 = 209;
  
  int tokenCode394 = 394;
  
  int tokenCode467 = 467;
  
  int tokenCode319 = 319;
  
  int tokenCode473 = 473;
  
  int tokenCode331 = 331;
  
  int tokenCode444 = 444;
  
  /**
   * Changing a value without renaming the constant would make the name disagree with its value.
   */
  int tokenCode501 = 501;
  
  int tokenCode311 = 311;
  
  int tokenCode256 = 256;
  
  int tokenCode369 = 369;
  
  int tokenCode402 = 402;
  
  int tokenCode254 = 254;
  
  int tokenCode375 = 375;
  
  int tokenCode258 = 258;
  
  int tokenCode253 = 253;
  
  int tokenCode465 = 465;
  
  int tokenCode483 = 483;
  
  int tokenCode215 = 215;
  
  int tokenCode492 = 492;
  
  int tokenCode213 = 213;
  
  int tokenCode317 = 317;
  
  int tokenCode431 = 431;
  
  int tokenCode219 = 219;
  
  int tokenCode411 = 411;
  
  int tokenCode301 = 301;
  
  int tokenCode433 = 433;
  
  int tokenCode218 = 218;
  
  int tokenCode255 = 255;
  
  int tokenCode374 = 374;
  
  int tokenCode233 = 233;
  
  int tokenCode381 = 381;
  
  int tokenCode432 = 432;
  
  int tokenCode203 = 203;
  
  /**
   * Adding a constant with a name already used here would not compile, which keeps names unique.
   */
  int tokenCode391 = 391;
  
}
